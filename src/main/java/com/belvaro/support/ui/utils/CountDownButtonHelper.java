/*
 * start shows the full count and posts tick on the view once a second. Each tick reports the
 * seconds left and counts down by one, and the run ends with onFinished.
 */
package com.belvaro.support.ui.utils;

import android.widget.TextView;

/**
 * Counts down once a second on the given view's thread; the listener draws the view.
 */
public class CountDownButtonHelper {
    private final TextView view;
    private final int seconds;
    private int left;
    private OnCountDownListener listener;
    /**
     * One Runnable instance, so removeCallbacks in start and recycle finds the tick that was
     * posted.
     */
    private final Runnable tick = this::tick;

    public CountDownButtonHelper(TextView view, int seconds) {
        this.view = view;
        this.seconds = seconds;
    }

    public void setOnCountDownListener(OnCountDownListener listener) {
        this.listener = listener;
    }

    /** Starts again from the full time. */
    public void start() {
        view.removeCallbacks(tick);
        left = seconds;
        tick();
    }

    /**
     * With seconds 3: onCountDown(3) runs at once, 2 after 1 s, 1 after 2 s, and onFinished after
     * 3 s; with seconds 0 it finishes at once.
     */
    private void tick() {
        if (left > 0) {
            if (listener != null) {
                listener.onCountDown(left);
            }
            left--;
            view.postDelayed(tick, 1000);
        } else if (listener != null) {
            listener.onFinished();
        }
    }

    /** Stops the count without calling onFinished. */
    public void recycle() {
        view.removeCallbacks(tick);
    }

    public interface OnCountDownListener {
        void onCountDown(int time);

        void onFinished();
    }
}
