/*
 * Sets the color of the system navigation bar on the activity's window.
 */
package com.belvaro.support.ui.utils;

import android.app.Activity;

public class StatusBarUtils {

    /** color is an ARGB value, e.g. -1 for white. */
    public static void setNavigationBarColor(Activity activity, int color) {
        activity.getWindow().setNavigationBarColor(color);
    }
}
