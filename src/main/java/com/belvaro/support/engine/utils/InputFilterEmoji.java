/*
 * filter receives the inserted range from start to end of source and rebuilds it one code point at
 * a time. Code points in the listed ranges are dropped and all others are appended.
 */
package com.belvaro.support.engine.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Drops emoji from typed or pasted text and keeps the rest. Emoji here: U+1F000..U+1FAFF, the
 * symbol and dingbat block U+2600..U+27BF, and the joiner/variation selector used inside emoji.
 */
public class InputFilterEmoji implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean dropped = false;
        for (int i = start; i < end; ) {
            // codePointAt reads a surrogate pair as one code point, so U+1F600 advances i by 2 and
            // is dropped whole.
            int cp = Character.codePointAt(source, i);
            i += Character.charCount(cp);
            if ((cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF) || cp == 0x200D || cp == 0xFE0F) {
                dropped = true;
            } else {
                kept.appendCodePoint(cp);
            }
        }
        // null keeps the input unchanged.
        return dropped ? kept : null;
    }
}
