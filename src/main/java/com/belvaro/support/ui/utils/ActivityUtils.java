/*
 * A single static helper that sets FLAG_SECURE on an activity's window; the flag stays in place
 * until it is cleared.
 */
package com.belvaro.support.ui.utils;

import android.app.Activity;
import android.view.WindowManager;

public class ActivityUtils {

    /** Blocks screenshots and screen recording of the activity's window. */
    public static void unScreenshot(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
