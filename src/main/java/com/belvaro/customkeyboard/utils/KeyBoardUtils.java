/*
 * Stateless singleton that binds one new KeyboardUtil to a set of fields, attaching a
 * KeyboardTouchListener to each.
 */
package com.belvaro.customkeyboard.utils;

import android.app.Activity;
import android.widget.EditText;

import com.belvaro.customkeyboard.KeyboardTouchListener;
import com.belvaro.customkeyboard.KeyboardUtil;

public class KeyBoardUtils {
    /**
     * Holds no state, so the single instance can serve every screen, while each initKeyBoardOne
     * call still makes its own keyboard.
     */
    private static final KeyBoardUtils INSTANCE = new KeyBoardUtils();

    public static KeyBoardUtils getKeyBoardUtils() {
        return INSTANCE;
    }

    /**
     * One safe keyboard for edit and the other fields: touching any of them shows it, and the
     * system soft input no longer opens for them.
     */
    public KeyboardUtil initKeyBoardOne(Activity activity, EditText edit, EditText[] others) {
        KeyboardUtil keyboardUtil = new KeyboardUtil(activity);
        bind(keyboardUtil, edit);
        if (others != null) {
            for (EditText other : others) {
                bind(keyboardUtil, other);
            }
        }
        return keyboardUtil;
    }

    private static void bind(KeyboardUtil keyboardUtil, EditText edit) {
        // Null fields, including null entries of others, are skipped. Every bound field asks for
        // TYPE_ABC.
        if (edit != null) {
            edit.setShowSoftInputOnFocus(false);
            edit.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, KeyboardUtil.TYPE_ABC));
        }
    }
}
