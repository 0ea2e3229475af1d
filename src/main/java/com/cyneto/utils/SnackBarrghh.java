/*
 * Each static method shows a short Toast for the given Context, either with a caller-supplied text
 * or with a string resource. Every call is wrapped in a catch of Throwable that only prints the
 * stack trace, so a failure to show the message never reaches the caller.
 */
package com.cyneto.utils;

import android.content.Context;
import android.widget.Toast;

import com.cyneto.R;

/**
 * Class for showing info messages/errors/warnings
 */
public class SnackBarrghh {
    public static void showNoInternetError(Context context) {
        try {
            Toast.makeText(context, context.getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Behaves the same as showMessage; the two differ only in name.
     */
    public static void showErrorMessage(Context context, String message) {
        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void showMessage(Context context, String message) {
        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the same error_occurred resource as showAnErrorOccurredMessage, not a separate retry
     * text.
     */
    public static void showRetryingMessage(Context context) {
        try {
            Toast.makeText(context, context.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void showAnErrorOccurredMessage(Context context) {
        try {
            Toast.makeText(context, context.getString(R.string.error_occurred), Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
