/*
 * Small view helpers: dp to px conversion, an EditText lookup and null-safe text reading.
 */
package com.belvaro.support.ui.utils;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;

public class ViewUtil {

    public static int dip2px(int dip) {
        // Uses the system density and adds 0.5 to round: 6 dp at density 2.75 is 16.5, which gives
        // 17 px.
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static EditText findEdit(View parent, int id) {
        return parent.findViewById(id);
    }

    /** The text as typed, "" when there is none. */
    public static String getText(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString();
    }
}
