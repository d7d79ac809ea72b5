/*
 * Formats and parses numbers for display: money-style strings with thousands separators, fixed
 * decimal places, and lenient extraction of a number from mixed text. Most formatters first round
 * half-up through BigDecimal, using this class's parseDouble or DigitUtil's, and only then hand
 * the value to DecimalFormat. The two- and three-place formatters instead reuse one shared
 * DecimalFormat and set its pattern on every call. Depending on the method, null or empty input
 * maps to 0, "0" or null.
 */
package com.belvaro.support.engine.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * DecimalFormat patterns; getTwoBitString applies STYLE_3 and getThreeBitString applies
     * STYLE_9 to sharedDecimalFormat.
     */
    public static final String STYLE_1 = "0.0";

    public static final String STYLE_2 = "00000.00 kg";

    public static final String STYLE_3 = "##0.00";

    public static final String STYLE_4 = "-000.000";

    public static final String STYLE_5 = "-0,000.0#";

    public static final String STYLE_6 = "0.00E000";

    public static final String STYLE_7 = "0.00%";

    public static final String STYLE_8 = "0.00\u2030";

    public static final String STYLE_9 = "##0.000";

    /**
     * Mutable and shared by every call to getTwoBitString and getThreeBitString, so each call
     * applies its pattern right before formatting in case another left a different one.
     */
    public static final DecimalFormat sharedDecimalFormat = new DecimalFormat();


    /**
     * Subtracting the Double.toString forms gives decimal results: 0.3 - 0.1 yields 0.2 instead of
     * 0.19999999999999998.
     */
    public static double subDouble(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));

        b1 = b1.subtract(b2);//减

        return b1.doubleValue();
    }

    /**
     * 使用java正则表达式去掉多余的.与0
     */
    public static String subZeroAndDot(String s) {
        // Null and empty both give an empty string.
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        // Only strings with a dot after the first character are trimmed, so "100" keeps its zeros;
        // "1.500" becomes "1.5", and "2.00" becomes "2." and then "2".
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * String转去double
     */
    public static double toDouble(String content) {
        // Null or empty gives 0.0, but other non-numeric text makes Double.valueOf throw
        // NumberFormatException.
        if (com.blankj.utilcode.util.StringUtils.isEmpty(content)) {
            return 0.0;
        }
        return Double.valueOf(content).doubleValue();
    }


    public static int null2ZeroOrSelf(Integer inputInt) {
        if (null == inputInt) {
            return 0;
        } else {
            return inputInt;
        }
    }


    public static String formatTosepara(double data) {
        // Rounding first means -0.001 becomes -0.0, which equals 0.00 and prints "0"; 1234567.891
        // prints "1,234,567.89".
        data = DigitUtil.parseDouble(data, 2);
        DecimalFormat df1 = new DecimalFormat("#,##0.00");//每千位分隔
        if (data == 0.00) {
            return "0";
        }
        return df1.format(data);
    }

    public static String formatTosepara2(double data) {
        return getMoneyString(data);
    }

    /**
     * 保留两位小数，前面没值以0补充
     */
    public static String getMoneyString(double data) {
        data = DigitUtil.parseDouble(data, 2);
        DecimalFormat df1 = new DecimalFormat("#,##0.00");//每千位分隔
        // Zero keeps two places here, and 0.125 is rounded to 0.13 before formatting.
        if (data == 0.00) {
            return "0.00";
        }
        return df1.format(data);
    }

    public static String getMoneyStringWith4(double data) {
        data = DigitUtil.parseDouble(data, 4);
        // The '#' digits drop trailing zeros: 1234.5 prints "1,234.5", and 0.12345 rounds to
        // 0.1235.
        DecimalFormat df1 = new DecimalFormat("#,##0.####");//每千位分隔
        if (data == 0) {
            return "0";
        }
        return df1.format(data);
    }

    /**
     * 获取Double or float的值。
     *
     * @param txt 源字符串
     * @return 浮点结果
     */
    public static double getDoubleValue(String txt) {
        if (txt == null || txt.length() == 0) {
            return 0;
        }
        // Skips everything before the first digit, signs and a leading dot included, then collects
        // digits and the first dot and stops at any other character: "abc12.5kg" gives 12.5, "-3"
        // gives 3.0, ".5" gives 5.0, "1,234.5" gives 1.0, and "1.2.3" gives 1.2.
        StringBuffer sb = new StringBuffer();
        char[] cs = txt.toCharArray();
        double num = 0;
        for (int i = 0; i < cs.length; i++) {
            char c = cs[i];
            if (c >= '0' && c <= '9') {
                sb.append(c);
                continue;
            }
            if (c == '.') {
                if (sb.length() == 0) {
                    continue;
                }
                if (sb.indexOf(".") == -1) {
                    sb.append(c);
                    continue;
                }
            } else if (sb.length() == 0) {
                continue;
            }
            break;
        }
        // A trailing dot still parses, so "12." gives 12.0.
        if (sb.length() > 0) {
            try {
                num = Double.parseDouble(sb.toString());
                return num;
            } catch (Exception e) {

            }
        }
        return num;
    }

    public static String convertDoubleToString(double source) {
        return convertDoubleToString(source, 2);
    }

    public static String convertDoubleToString(double source, int bit) {
        if (bit == 2) {
            return String.valueOf(source);
        } else if (bit == 3) {
            return String.valueOf(source);
        } else {
            return String.valueOf(source);
        }
    }

    public static Double getDoubleValueWithNull(String do_no) {
        // Null or empty gives null; any other text goes through getDoubleValue, so text without
        // digits gives 0.0, not null.
        if (TextUtils.isEmpty(do_no)) {
            return null;
        }
        return getDoubleValue(do_no);
    }

    public static int getIntValue(String txt) {
        if (txt == null || txt.length() == 0) {
            return 0;
        }
        StringBuffer sb = new StringBuffer();
        char[] cs = txt.toCharArray();
        int num = 0;
        // Commas are skipped anywhere, and any other non-digit after the first digit ends the
        // scan: "1,234.56" gives 1234, and "x-7" gives 7.
        for (int i = 0; i < cs.length; i++) {
            char c = cs[i];
            if (c >= '0' && c <= '9') {
                sb.append(c);
                continue;
            } else if (c == ',') {
                continue;
            } else if (sb.length() == 0) {
                continue;
            }
            break;
        }
        // Digits beyond the int range make parseInt throw, which is caught and gives 0, e.g. for
        // "9999999999".
        if (sb.length() > 0) {
            try {
                num = Integer.parseInt(sb.toString());
                return num;
            } catch (Exception e) {

            }
        }
        return num;
    }

    public static Integer getIntValueWithNull(String do_no) {
        if (TextUtils.isEmpty(do_no)) {
            return null;
        }
        // Unlike getIntValue, text such as "1,000" makes Integer.valueOf throw.
        return Integer.valueOf(do_no);
    }

    public static String getTwoBitString(double num) {
        // No rounding beforehand, so DecimalFormat's default half-even mode decides: 0.125 prints
        // "0.12" here, while getMoneyString prints "0.13".
        DecimalFormat nf = NumberUtils.sharedDecimalFormat;
        nf.applyPattern(STYLE_3);
        return nf.format(num);
    }

    public static String getFourFloatData(double oilVlaue) {
        // Rounded half-up to four places first, e.g. 1.23456 becomes 1.2346; zero still prints
        // with four places.
        oilVlaue = parseDouble(oilVlaue, 4);
        DecimalFormat df1 = new DecimalFormat("0.0000");
        if (oilVlaue == 0.0) {
            return "0.0000";
        }
        return df1.format(oilVlaue);
    }

    /**
     * 保留三位小数，前面没值以0补充
     *
     * @param num 源字符串
     */
    public static String getThreeBitString(String num) {
        return getThreeBitString(toDouble(num));
    }

    public static String getTwoBitString(float num) {
        DecimalFormat nf = NumberUtils.sharedDecimalFormat;
        nf.applyPattern(STYLE_3);
        return nf.format(num);
    }

    public static String getThreeBitString(double data) {
        DecimalFormat nf = NumberUtils.sharedDecimalFormat;
        nf.applyPattern(STYLE_9);
        return nf.format(data);
    }

    public static double parseDouble(double source, int bitPos) {
        // Same half-up rounding of the Double.toString form as DigitUtil.parseDouble(double, int).
        BigDecimal big = new BigDecimal(new Double(source).toString());
        big = big.setScale(bitPos, BigDecimal.ROUND_HALF_UP);
        return big.doubleValue();
    }

    public static Integer parseInt(String source) {
        // Never null, because DigitUtil.parseInt returns 0 for null or non-decimal text.
        return DigitUtil.parseInt(source);
    }

    public static boolean isZero(Integer source) {
        // Null counts as zero.
        if (source == null || source.intValue() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isNotZero(Integer source) {
        return !isZero(source);
    }

    public static boolean isZero(Long source) {
        if (source == null || source.longValue() == 0) {
            return true;
        }
        return false;
    }

    public static boolean isNotZero(Long source) {
        return !isZero(source);
    }

    public static boolean isZero(Double source) {
        // Null, zero and anything below 0.0001 count as zero, every negative value included: -5.0
        // and 0.00005 both give true.
        if (source == null || source.doubleValue() == 0 || source < 0.0001) {
            return true;
        }
        return false;
    }


}
