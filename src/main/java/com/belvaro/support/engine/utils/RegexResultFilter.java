package com.belvaro.support.engine.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 预输入结果过滤器.
 */
public class RegexResultFilter implements InputFilter {

    /**
     * Checks the full text an edit would produce, so digit-count limits hold across keystrokes and
     * not just per chunk.
     */
    protected final Pattern enterPattern;

    public RegexResultFilter(String enterPattern) {
        this.enterPattern = Pattern.compile(enterPattern);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (enterPattern != null) {
            StringBuilder sb = new StringBuilder();
            // A non-empty source replaces the span dstart..dend of dest (empty when nothing is
            // selected); otherwise that span is cut from dest. Deleting "." from "12.5" (dstart 2,
            // dend 3) predicts "125".
            if (end > 0) {
                //输入时过滤器
                sb.append(dest.subSequence(0, dstart));
                sb.append(source);
                sb.append(dest.subSequence(dend, dest.length()));
            } else {
                //删除时过滤器
                sb.append(dest.subSequence(0, dstart));
                sb.append(dest.subSequence(dend, dest.length()));
            }
            String predictValue = sb.toString();
            System.out.println("预计结果: " + sb.toString());
            // Rejection returns "", which for a deletion equals the source, so deletions always go
            // through whatever the pattern says. accept() is a second chance that subclasses can
            // override.
            if (!(match(source, start, end, predictValue) || accept(source, start, end, dest, dstart, dend, predictValue)))
                return "";
        }
        return source;

    }

    /**
     * 预计结果是否通过检查,通过则输入框可以显示,否则无法显示. 注意:默认检查不能过,二次检查
     *
     * @see {@link #accept(CharSequence, int, int, Spanned, int, int, String)}
     */
    public boolean match(CharSequence source, int start, int end, String predictValue) {
        return enterPattern.matcher(predictValue).matches();
    }

    /**
     * 未能通过正则.二次检查.
     */
    public boolean accept(CharSequence source, int start, int end, Spanned dest, int dstart, int dend, String predictValue) {
        return false;
    }
}
