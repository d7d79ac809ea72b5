/*
 * Strips weight-unit words from quantity text and classifies a ValueDescEntity unit against
 * MaterialUnit constants.
 */
package com.belvaro.driver.utils;

import android.text.TextUtils;

import com.belvaro.driver.constants.MaterialUnit;
import com.belvaro.support.engine.entity.ValueDescEntity;

public class UnitUtils {
    public static String getDunNumFromString(String str) {
        if(TextUtils.isEmpty(str)){
            return str;
        }
        // E.g. "12.5吨" becomes "12.5"; each unit string is removed wherever it occurs.
        return str.replaceAll("吨", "").replaceAll("kg", "").replaceAll("公斤", "");
    }

    /**
     * A null unit counts as ton, while isFangUnit treats null as false.
     */
    public static boolean isDunUnit(ValueDescEntity materialUnit) {
        return materialUnit == null || materialUnit.getValue() == MaterialUnit.TON;
    }

    public static boolean isFangUnit(ValueDescEntity materialUnit) {
        return (materialUnit != null) && (materialUnit.getValue() == MaterialUnit.SQUARE);
    }
}
