/*
 * Rebuilds its whole key grid on each update call from KeyboardEngine.create: text keys in rows,
 * then one row with delete and OK. Key presses, and the new KeyboardEntry after each rebuild, go
 * to every registered OnKeyboardChangedListener. Nothing is drawn until the first update.
 */
package com.dortatec.keyboard.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvaro.support.ui.R;
import com.dortatec.keyboard.engine.KeyboardEngine;
import com.dortatec.keyboard.engine.KeyboardEntry;
import com.dortatec.keyboard.engine.NumberType;

import java.util.ArrayList;
import java.util.List;

/**
 * Plate keyboard: the keys that fit the next position, then a delete key and an OK key.
 */
public class KeyboardView extends LinearLayout {
    private final List<OnKeyboardChangedListener> listeners = new ArrayList<>();
    private final float density;

    public KeyboardView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setBackgroundResource(R.color.keyboard_bg);
        int pad = dp(3);
        setPadding(pad, pad, pad, pad);
        // Clickable so that taps on padding or gaps are consumed by the keyboard instead of
        // reaching views beneath it.
        setClickable(true);
    }

    public void addKeyboardChangedListener(OnKeyboardChangedListener listener) {
        // Null and duplicates are ignored, so each listener is notified once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeKeyboardChangedListener(OnKeyboardChangedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Shows the keys for the character at showIndex of number.
     */
    public void update(String number, int showIndex, boolean showOkKey, NumberType type) {
        KeyboardEntry entry = KeyboardEngine.create(number, showIndex, showOkKey, type);
        removeAllViews();
        // Ten columns only for the 34 or 35 digit-and-letter keys; the provinces (31), letters
        // (24) and the single 挂 use eight.
        int cols = entry.keys.size() > 32 ? 10 : 8;
        LinearLayout row = null;
        for (int i = 0; i < entry.keys.size(); i++) {
            if (i % cols == 0) {
                row = addRow();
            }
            final String text = entry.keys.get(i);
            addKey(row, text, R.color.keyboard_key, v -> {
                for (OnKeyboardChangedListener l : new ArrayList<>(listeners)) {
                    l.onTextKey(text);
                }
            });
        }
        // Blank slots keep the last row's keys as wide as the others.
        for (int i = entry.keys.size(); row != null && i % cols != 0; i++) {
            // INVISIBLE rather than GONE, so the blank still takes its layout weight; colour 0
            // skips the background.
            addKey(row, "", 0, null).setVisibility(INVISIBLE);
        }
        row = addRow();
        addKey(row, getContext().getString(R.string.keyboard_delete), R.color.keyboard_key_func, v -> {
            for (OnKeyboardChangedListener l : new ArrayList<>(listeners)) {
                l.onDeleteKey();
            }
        });
        TextView ok = addKey(row, getContext().getString(R.string.keyboard_ok), R.color.colorTheme, v -> {
            for (OnKeyboardChangedListener l : new ArrayList<>(listeners)) {
                l.onConfirmKey();
            }
        });
        ok.setEnabled(entry.okEnabled);
        // A disabled OK key is also dimmed to 40% opacity.
        ok.setAlpha(entry.okEnabled ? 1f : 0.4f);
        // Fires after the views are rebuilt, so a listener sees the new keys already in place.
        for (OnKeyboardChangedListener l : new ArrayList<>(listeners)) {
            l.onKeyboardChanged(entry);
        }
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(46)));
        return row;
    }

    private TextView addKey(LinearLayout row, String text, int color, OnClickListener click) {
        TextView key = new TextView(getContext());
        key.setText(text);
        key.setTextSize(18);
        key.setGravity(Gravity.CENTER);
        // Only the colorTheme OK key gets white text; all others are black.
        key.setTextColor(getResources().getColor(color == R.color.colorTheme ? R.color.white : R.color.black));
        if (color != 0) {
            key.setBackgroundResource(color);
        }
        key.setOnClickListener(click);
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        lp.setMargins(dp(2), dp(2), dp(2), dp(2));
        row.addView(key, lp);
        return key;
    }

    private int dp(int value) {
        // Truncates: at density 2.75, dp(3) is 8 pixels.
        return (int) (value * density);
    }
}
