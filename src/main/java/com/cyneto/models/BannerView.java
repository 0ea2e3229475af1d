/*
 * Holds a single integer display type, zero by default, exposed through a plain getter and setter.
 */
package com.cyneto.models;

public class BannerView {

    int display_type = 0;

    public int getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(int display_type) {
        this.display_type = display_type;
    }
}
