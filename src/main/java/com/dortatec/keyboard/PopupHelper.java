/*
 * Static helpers that attach a KeyboardView as a bottom-gravity child of a window's content frame,
 * and that later remove every KeyboardView child from that frame. Attaching first takes the view
 * out of any parent it already has.
 */
package com.dortatec.keyboard;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.dortatec.keyboard.view.KeyboardView;

/**
 * Shows a KeyboardView over the bottom of a window's content, and removes it.
 */
public final class PopupHelper {

    private PopupHelper() {
    }

    /**
     * Does nothing when the keyboard is already shown in this window.
     *
     * @param animate slide the keyboard in from the bottom
     */
    public static void showToWindow(Window window, KeyboardView keyboardView, boolean animate) {
        ViewGroup content = window.findViewById(android.R.id.content);
        // A window without a content frame is skipped, and one that already holds this view is
        // left as it is, so repeated calls never add the view twice or replay the animation.
        if (content == null || keyboardView.getParent() == content) {
            return;
        }
        // A view can have only one parent, so it is detached from any other container first.
        if (keyboardView.getParent() != null) {
            ((ViewGroup) keyboardView.getParent()).removeView(keyboardView);
        }
        content.addView(keyboardView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (animate) {
            // Y moves from 1, a full view height below its place, to 0 over 200 ms.
            Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            in.setDuration(200);
            keyboardView.startAnimation(in);
        }
    }

    /** Removes every KeyboardView shown in the window; safe to call when none is. */
    public static void dismissFromWindow(Window window) {
        ViewGroup content = window == null ? null : window.findViewById(android.R.id.content);
        // Walking from the end lets removeViewAt run without shifting the indices still to visit;
        // a missing content frame starts the loop at -1, so it does not run.
        for (int i = content == null ? -1 : content.getChildCount() - 1; i >= 0; i--) {
            if (content.getChildAt(i) instanceof KeyboardView) {
                content.removeViewAt(i);
            }
        }
    }

    public static void dismissFromActivity(Activity activity) {
        if (activity != null) {
            dismissFromWindow(activity.getWindow());
        }
    }
}
