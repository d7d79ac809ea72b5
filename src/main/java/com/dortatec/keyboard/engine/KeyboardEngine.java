/*
 * Picks the keys that fit each position of a plate number. The static create method chooses one of
 * the character sets below from the index and the NumberType, then splits it into one-character
 * keys. The instance holds only the trailer flag, which getNumberType turns into NORMAL or TRAILER
 * and never into AUTO_DETECT.
 */
package com.dortatec.keyboard.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Plate rules: a province, a letter, then letters and digits (I and O never appear on plates);
 * 7 characters, 8 for new energy, or 6 and 挂 for a trailer.
 */
public class KeyboardEngine {
    public static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";
    public static final String LETTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    public static final String DIGITS = "0123456789";
    public static final String GUA = "挂";
    public static final int MIN_LENGTH = 7;

    private boolean gua;

    /** Trailer mode: the 7th and last character is 挂. */
    public void supportGua(boolean gua) {
        this.gua = gua;
    }

    public NumberType getNumberType() {
        return gua ? NumberType.TRAILER : NumberType.NORMAL;
    }

    /**
     * The keys for the character at index of number.
     *
     * @param showOkKey enable the OK key before the plate reaches full length
     */
    public static KeyboardEntry create(String number, int index, boolean showOkKey, NumberType type) {
        String n = number == null ? "" : number;
        String keys;
        if (index <= 0) {
            keys = PROVINCES;
        } else if (index == 1) {
            keys = LETTERS;
        } else if (index == 6 && type == NumberType.TRAILER) {
            keys = GUA;
        } else if (index >= 8 || index == 7 && (type == NumberType.TRAILER || n.endsWith(GUA))) {
            keys = "";
        } else {
            // Positions 2 to 5, position 6 for NORMAL, and position 7 get 10 digits and 24
            // letters, 34 keys in all; AUTO_DETECT at index 6 adds 挂 for 35.
            keys = DIGITS + LETTERS + (index == 6 && type == NumberType.AUTO_DETECT ? GUA : "");
        }
        List<String> list = new ArrayList<>(keys.length());
        for (int i = 0; i < keys.length(); i++) {
            list.add(String.valueOf(keys.charAt(i)));
        }
        // OK is enabled once the number has 7 characters, e.g. 京A12345, even when showOkKey is
        // false.
        return new KeyboardEntry(n, index, type, list, showOkKey || n.length() >= MIN_LENGTH);
    }
}
