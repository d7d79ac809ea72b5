/*
 * Null-safe and shorthand setters for views: enabled state, a left icon, text and visibility.
 */
package com.belvaro.support.ui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ViewUtils {

    public static void setEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
    }

    /** Puts the drawable left of the text, 6dp apart. */
    public static void setLeftImageResourceP6(Context context, TextView textView, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // The gap uses ViewUtil.dip2px, so it follows the system display density.
        textView.setCompoundDrawablePadding(ViewUtil.dip2px(6));
    }

    public static void setText(TextView textView, String text) {
        // A null text is turned into "" before setText.
        textView.setText(text == null ? "" : text);
    }

    public static void setVisibility(View view, boolean visible) {
        // Hidden views use GONE, so they take no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
