/*
 * Keeps or drops the whole chunk being inserted, depending on whether that chunk alone fully
 * matches a regex. keepOnMatch chooses which outcome a match gives, and the text already in the
 * field is never examined.
 */
package com.belvaro.support.engine.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class RegexInputFilter implements InputFilter {

    public Pattern pattern = null;
    public boolean keepOnMatch = true;

    public RegexInputFilter(String regex, boolean keepOnMatch) {
        pattern = Pattern.compile(regex);
        this.keepOnMatch = keepOnMatch;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if (pattern != null) {
            if (pattern.matcher(source).matches()) {
                if (keepOnMatch)
                    return source;
                else
                    return "";
            } else {
                if (keepOnMatch)
                    return "";
                else
                    return source;
            }
        }
        return source;
    }
}
