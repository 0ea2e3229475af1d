/*
 * Extends FileProvider without adding or overriding anything, so it behaves like its parent.
 */
package com.cyneto.utils;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
