/*
 * Each constant carries one pattern string, read through getFormat; DatePickDialog uses the type
 * to pick the message pattern and to decide whether the time picker shows.
 */
package com.belvaro.support.ui.widget.picktime.bean;

/**
 * Picker types with their date formats. TYPE_MHS_ZERO/MAX are time suffixes appended to a
 * "yyyy-MM-dd" value: the start or the end of that day.
 */
public enum DateType {
    TYPE_ALL("yyyy-MM-dd HH:mm"),
    TYPE_ALL_ALL("yyyy-MM-dd HH:mm:ss"),
    TYPE_YMD("yyyy-MM-dd"),
    TYPE_MHS_ZERO(" 00:00:00"),
    TYPE_MHS_MAX(" 23:59:59");

    private final String format;

    DateType(String format) {
        this.format = format;
    }

    public String getFormat() {
        return format;
    }
}
