/*
 * Builds six equal bordered boxes in the constructor and fills them from a single text field on
 * each setText call. The text is cut to six characters before it is shown, each box holds one
 * character or stays blank, and the listener then hears every change. A completion call is added
 * whenever the text is exactly six characters long.
 */
package com.belvaro.support.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of six boxes showing the digits typed so far. Input comes through setText (the dialog's
 * own keypad); every change reports textChanged, and reaching six digits reports textCompleted.
 */
public class PayPassEditText extends LinearLayout {

    public interface TextChangedListener {
        void textChanged(CharSequence input);

        void textCompleted(CharSequence input);
    }

    private static final int LENGTH = 6;
    private String text = "";
    private TextChangedListener listener;

    public PayPassEditText(Context context) {
        this(context, null);
    }

    public PayPassEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // 44dp truncated to pixels; the stroke is about 1dp but never below 1px, and each side
        // margin is about 4dp, for example 3px and 12px at density 3.
        int size = (int) (44 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(Math.max(1, size / 44), 0xFFC2C6CF);
            box.setBackground(border);
            // Width 0 with weight 1 shares the row equally among the six boxes.
            LayoutParams params = new LayoutParams(0, size, 1);
            params.leftMargin = params.rightMargin = size / 11;
            addView(box, params);
        }
    }

    public String getText() {
        return text;
    }

    /**
     * Keeps at most six characters.
     */
    public void setText(String value) {
        // Null becomes empty and longer input is cut, so "1234567" is stored as "123456".
        text = value == null ? "" : value.length() > LENGTH ? value.substring(0, LENGTH) : value;
        for (int i = 0; i < LENGTH; i++) {
            ((TextView) getChildAt(i)).setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
        if (listener != null) {
            listener.textChanged(text);
            // Completion fires on every call that leaves six characters, so setting the same six
            // digits twice reports it twice; textChanged always comes first.
            if (text.length() == LENGTH) {
                listener.textCompleted(text);
            }
        }
    }

    public void setTextChangedListener(TextChangedListener listener) {
        this.listener = listener;
    }
}
