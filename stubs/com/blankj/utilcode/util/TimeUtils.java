// Replacement for the part of the blankj utilcode library this app calls: date text, where a year-9999 date reads "长期" (long-term, as on ID cards).
package com.blankj.utilcode.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private static final String LONG_TERM = "长期";
    private static final String LONG_TERM_DATE = "9999-12-31";

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** null when the text does not match the pattern. */
    public static Date string2Date(String time, String pattern) {
        return parse(new SimpleDateFormat(pattern, Locale.getDefault()), time);
    }

    /** Reads the first eight digits as year, month, day: "2030-12-31", "20301231" and "2030-12-31 23:59:59" all work; null otherwise. */
    public static Date ymd2Date(String time) {
        String digits = time == null ? "" : time.replaceAll("\\D", "");
        if (digits.length() < 8) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        format.setLenient(false);
        return parse(format, digits.substring(0, 8));
    }

    private static Date parse(SimpleDateFormat format, String time) {
        try {
            return time == null ? null : format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /** "长期" for a date in year 9999 or later, else the date in the pattern. */
    public static String date2YmdIdString(Date date, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) >= 9999 ? LONG_TERM : date2String(date, pattern);
    }

    /** Back from date2YmdIdString: "长期" (or "长期有效") becomes 9999-12-31, other text is kept. */
    public static String ymdIdString2ymdString(String time) {
        return time != null && time.startsWith(LONG_TERM) ? LONG_TERM_DATE : time;
    }

    /** A server date ("2030-12-31 00:00:00") as yyyy-MM-dd or "长期"; unreadable text is kept ("" for null). */
    public static String ymdString2YmdIdString(String time) {
        Date date = ymd2Date(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        return date2YmdIdString(date, "yyyy-MM-dd");
    }
}
