/*
 * Callbacks from KeyboardView: one per key press, and onKeyboardChanged after each rebuild of the
 * keys.
 */
package com.dortatec.keyboard.view;

import com.dortatec.keyboard.engine.KeyboardEntry;

/**
 * Keys pressed on a {@link KeyboardView}, and each new set of keys it shows.
 */
public interface OnKeyboardChangedListener {
    void onTextKey(String text);

    void onDeleteKey();

    void onConfirmKey();

    void onKeyboardChanged(KeyboardEntry entry);
}
