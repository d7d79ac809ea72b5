/*
 * Converts between numbers and strings with BigDecimal, rounding half-up to a given number of
 * decimal places. Most overloads pass BIT_2 on to a (value, places) variant. The String parsers
 * test DecimalPattern first and clamp at the type's maximum; most of them return 0 or a default
 * instead of throwing. Most double-based methods build their BigDecimal from Double.toString,
 * while the float methods use the exact binary value. Some string results then pass through
 * NumberUtils.subZeroAndDot to drop trailing zeros.
 */
package com.belvaro.support.engine.utils;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class DigitUtil {

    /**
     * Scale arguments: the number of decimal places kept by setScale.
     */
    public final static int BIT_0 = 0;
    public final static int BIT_1 = 1;
    public final static int BIT_2 = 2;
    public final static int BIT_3 = 3;

    /**
     * Rounds the float's exact binary value and keeps trailing zeros: 0.125f at 2 places gives
     * "0.13", and 1f gives "1.00".
     */
    public static String toPlainFloatString(float value, int bitPos) {
        return new BigDecimal(value).setScale(bitPos, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Null gives 0; otherwise rounds half-up to i places, e.g. 2.345 at 2 places gives 2.35.
     */
    public static double halfUp(BigDecimal d, int i) {
        if (d != null) {
            return d.setScale(i, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return 0;
    }

    /**
     * Optional sign, then digits with at most one dot and a digit on at least one side of it:
     * "5.", ".5" and "-12" match, while "1e3", " 5", "1,000" and "." do not, so the BigDecimal
     * constructors called after a match do not throw.
     */
    public static final Pattern DecimalPattern = Pattern.compile("^[+-]?((\\d+\\.\\d*)|(\\d*\\.\\d+)|(\\d+))$");
    /**
     * Upper bounds for clamping: a larger parsed value becomes the type's MAX_VALUE instead of
     * wrapping or turning infinite.
     */
    public static final BigDecimal maxLongDecimal = new BigDecimal(Long.MAX_VALUE);
    public static final BigDecimal maxFloatDecimal = new BigDecimal(Float.MAX_VALUE);
    public static final BigDecimal maxIntDecimal = new BigDecimal(Integer.MAX_VALUE);
    public static final BigDecimal maxDoubleDecimal = new BigDecimal(Double.MAX_VALUE);


    /**
     * Null, blank or rejected text gives 0, and no rounding is applied; Double.parseDouble itself
     * ignores surrounding whitespace.
     */
    public static double orgParseDouble(String s) {
        double ret = 0;

        if (s != null && !"".equals(s.trim())) {
            try {
                ret = Double.parseDouble(s);
            } catch (Throwable t) {
            }
        }

        return ret;
    }

    public static float orgParseFloat(String s) {
        if (s != null && !"".equals(s.trim())) {
            try {
                return Float.parseFloat(s);
            } catch (Throwable t) {
                return 0;
            }
        }

        return 0;
    }

    /**
     * Returns null, not 0, for blank or unparsable text.
     */
    public static Integer orgParseInteger(String s) {
        return orgParseInteger(s, null);
    }

    public static Long orgParseLong(String s) {
        return orgParseLong(s, null);
    }

    public static double parseDouble(String s) {
        return parseDouble(s, BIT_2);
    }

    public static String parseDoubleString(double value) {
        return parseDoubleString(value, BIT_2);
    }

    public static String parseDoubleStringWithTrunk(double value) {
        return parseDoubleStringWithTrunk(value, BIT_2);
    }

    public static float parseFloat(String s) {
        return parseFloat(s, BIT_2);
    }

    public static String parseFloatString(Float value) {
        return parseFloatString(value, BIT_2);
    }

    /**
     * intValue truncates toward zero, so "12.7" gives 12 and "-12.7" gives -12; text that fails
     * DecimalPattern, such as "1e3" or " 5", gives 0, and values above Integer.MAX_VALUE clamp to
     * it.
     */
    public static int parseInt(String txt) {
        int ret = 0;
        if (txt == null) {
            return 0;
        }

        if (DecimalPattern.matcher(txt).matches()) {
            BigDecimal a = new BigDecimal(txt);
            ret = (a.compareTo(maxIntDecimal) > 0) ? Integer.MAX_VALUE : a.intValue();

        }
        return ret;
    }

    public static String parseIntString(int value) {
        return new BigDecimal(value).toString();
    }

    /**
     * Like parseInt, but first rounds half-up to a whole number, away from zero on ties: "12.5"
     * gives 13 and "-12.5" gives -13.
     */
    public static int parseIntUp(String s) {
        int ret = 0;
        if (s == null) {
            return 0;
        }

        if (DecimalPattern.matcher(s).matches()) {
            BigDecimal a = new BigDecimal(s);
            ret = (a.compareTo(maxIntDecimal) > 0) ? Integer.MAX_VALUE : a.setScale(BIT_0, BigDecimal.ROUND_HALF_UP).intValue();

        }
        return ret;
    }

    /**
     * Same rules as parseInt over the long range: "9223372036854775808" clamps to Long.MAX_VALUE,
     * and "3.9" gives 3.
     */
    public static long parseLong(String s) {
        long ret = 0;
        if (s == null) {
            return 0;
        }

        if (DecimalPattern.matcher(s).matches()) {
            BigDecimal a = new BigDecimal(s);
            ret = (a.compareTo(maxLongDecimal) > 0) ? Long.MAX_VALUE : a.longValue();

        }
        return ret;
    }

    public static String parseLongString(long value) {
        return new BigDecimal(value).toString();
    }

    public static long parseLongUp(String s) {
        long ret = 0;
        if (s == null) {
            return 0;
        }

        if (DecimalPattern.matcher(s).matches()) {
            BigDecimal a = new BigDecimal(s);
            ret = (a.compareTo(maxLongDecimal) > 0) ? Long.MAX_VALUE : a.setScale(BIT_0, BigDecimal.ROUND_HALF_UP).longValue();

        }
        return ret;
    }

    /**
     * Integer.valueOf parses the untrimmed text, so "12 " passes the blank check but then returns
     * defaultValue, as does "1.5".
     */
    public static Integer orgParseInteger(String s, Integer defaultValue) {
        if (s != null && !"".equals(s.trim())) {
            try {
                return Integer.valueOf(s);
            } catch (Throwable t) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static Long orgParseLong(String s, Long defaultValue) {
        if (s != null && !"".equals(s.trim())) {
            try {
                return Long.valueOf(s);
            } catch (Throwable t) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static double parseDouble(double source) {
        return parseDouble(source, BIT_2);
    }

    /**
     * Unlike the parse methods, this throws: NumberFormatException on non-numeric text and
     * NullPointerException on null.
     */
    public static double parseDoubleImpl(String source, int bitPos) {
        return new BigDecimal(source).setScale(bitPos, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Rounding the Double.toString form uses the shortest decimal: 2.675 is read as "2.675" and
     * gives 2.68 at 2 places, although its exact binary value lies just below 2.675.
     */
    public static double parseDoubleImpl(double source, int bitPos) {
        BigDecimal big = new BigDecimal(Double.toString(source));
        big = big.setScale(bitPos, BigDecimal.ROUND_HALF_UP);
        double result = big.doubleValue();
        return result;
    }

    public static String parseDoubleStringImpl(double source, int bitPos) {
        String sourceString = new Double(source).toString();
        return new BigDecimal(sourceString).setScale(bitPos, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Null is formatted as 0, and trailing zeros stay: 1.5 at 2 places gives "1.50".
     */
    public static String parseDoubleString(Double value, int bitPos) {
        if (value != null) {
            return parseDoubleStringImpl(value.doubleValue(), bitPos);
        }
        return parseDoubleStringImpl(0, bitPos);
    }


    /**
     * Same result as parseDoubleString(double, int): the value is rounded, then trailing zeros and
     * the dot are removed.
     */
    public static String parseDoubleStringWithTrunk(double source, int bitPos) {
        String str = parseDoubleString(source, bitPos);
        return str;
    }

    public static float parseFloat(float source) {
        return parseFloat(source, BIT_2);
    }

    public static String parseFloatString(float source) {
        return parseFloatString(source, BIT_2);
    }

    /**
     * Rounds the exact binary value of the double and returns a float, so parseDouble(Double)
     * hands back a float widened to double.
     */
    public static float parseDouble(Double source, int bitPos) {
        if (source != null) {
            BigDecimal big = new BigDecimal(source.doubleValue());
            big = big.setScale(bitPos, BigDecimal.ROUND_HALF_UP);
            return big.floatValue();
        }
        return 0;
    }

    /**
     * Rounds half-up, then strips zeros: 1.5 at 2 places goes from "1.50" to "1.5", and 2.0 goes
     * from "2.00" to "2".
     */
    public static String parseDoubleString(double source, int bitPos) {
        String str = parseDoubleStringImpl(source, bitPos);
        str = NumberUtils.subZeroAndDot(str);
        return str;
    }

    public static float parseFloat(Float source) {
        return parseFloat(source, BIT_2);
    }

    public static float parseFloat(Float source, int bitPos) {
        if (source != null) {
            return parseFloat(source.floatValue(), bitPos);
        }
        return 0;
    }

    /**
     * Uses the float's exact binary value, so 0.125f rounds to 0.13 at 2 places.
     */
    public static float parseFloat(float source, int bitPos) {
        BigDecimal big = new BigDecimal(source);
        big = big.setScale(bitPos, BigDecimal.ROUND_HALF_UP);
        return big.floatValue();
    }

    public static String parseFloatString(Float value, int bit) {
        if (value != null) {
            return toPlainFloatString(value, bit);
        }
        return toPlainFloatString(0, bit);
    }

    /**
     * Matching text is rounded to bitPos and clamped at Double.MAX_VALUE. Other text falls back to
     * Double.parseDouble without rounding: "1e3" gives 1000.0, " 2.345" gives 2.345 rather than
     * 2.35, and unparsable text gives 0.
     */
    public static double parseDouble(String source, int bitPos) {
        if (source == null) {
            return 0;
        }
        double value = 0;
        if (DecimalPattern.matcher(source).matches()) {
            BigDecimal a = new BigDecimal(source);
            value = (a.compareTo(maxDoubleDecimal) > 0) ? Double.MAX_VALUE : a.setScale(bitPos, BigDecimal.ROUND_HALF_UP).doubleValue();
        } else {
            try {
                value = Double.parseDouble(source);
            } catch (Throwable t) {
            }
        }
        return value;
    }

    /**
     * Same rounding as parseDoubleImpl(double, int); parseDouble(double) also ends here.
     */
    public static double parseDouble(double value, int bit) {
        BigDecimal big = new BigDecimal(new Double(value).toString());
        big = big.setScale(bit, BigDecimal.ROUND_HALF_UP);
        return big.doubleValue();
    }

    /**
     * Only these endings are checked, and replaceAll then removes every occurrence of the matched
     * text: "10.00" gives "10", "3." gives "3", "2.50" is unchanged, and "0" becomes an empty
     * string.
     */
    public static String parseDoubleStringWithTrunk(String strValue) {
        if (strValue == null) {
            return strValue;
        }
        String afterValue = strValue;
        if (strValue.endsWith(".000")) {
            afterValue = strValue.replaceAll("\\.000", "");
        } else if (strValue.endsWith(".00")) {
            afterValue = strValue.replaceAll("\\.00", "");
        } else if (strValue.endsWith(".0")) {
            afterValue = strValue.replaceAll("\\.0", "");
        } else if (strValue.endsWith(".")) {
            afterValue = strValue.replaceAll("\\.", "");
        } else if ("0".equals(strValue)) {
            afterValue = "";
        }
        return afterValue;
    }

    /**
     * Same checks as parseDouble(String, int) but without the Double.parseDouble fallback, so
     * "1e3" gives 0.
     */
    public static float parseFloat(String source, int bitPos) {
        if (source == null) {
            return 0;

        }
        float value = 0;
        if (DecimalPattern.matcher(source).matches()) {
            BigDecimal a = new BigDecimal(source);
            value = (a.compareTo(maxFloatDecimal) > 0) ? Float.MAX_VALUE : a.setScale(bitPos, BigDecimal.ROUND_HALF_UP).floatValue();

        }
        return value;
    }

    public static String parseFloatString(float source, int bitPos) {
        return toPlainFloatString(source, bitPos);
    }

    public static double parseDouble(Double source) {
        return parseDouble(source, BIT_2);
    }

    /**
     * Throws on null or non-numeric text through parseDoubleImpl; otherwise rounds, then strips
     * zeros, e.g. "2.500" at 2 places gives "2.5".
     */
    public static String parseDoubleStringWithTrunk(String strValue, int bitPos) {
        double value = parseDoubleImpl(strValue, bitPos);
        return parseDoubleString(value, bitPos);
    }

    /**
     * Resolves to parseDoubleString(Double, int), which keeps trailing zeros and treats null as 0.
     */
    public static String parseFloatString(Double value) {
        return parseDoubleString(value, BIT_2);
    }

    /**
     * The cast truncates toward zero and saturates at the int range: 3.9 gives "3", and -3.9 gives
     * "-3".
     */
    public static String parseIntString(double value) {
        String str = parseIntString((int) value);
        str = NumberUtils.subZeroAndDot(str);
        return str;
    }

    /**
     * Null gives 0; otherwise the value is unboxed unchanged.
     */
    public static double orgParseDouble(Double src) {
        double ret = 0;

        if (src == null) {
            return 0;
        }
        try {
            ret = src;
        } catch (Throwable t) {
        }
        return ret;
    }
}
