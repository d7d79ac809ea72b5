/*
 * Looks up EnumEntity items in caller-supplied lists, mapping an integer value to its entry or
 * description and a description back to its value, and reads ValueDescEntity fields with null-safe
 * defaults. Every search is a linear scan returning the first match.
 */
package com.belvaro.driver.utils;

import com.blankj.utilcode.util.CollectionUtils;
import com.belvaro.support.engine.entity.EnumEntity;
import com.belvaro.support.engine.entity.ValueDescEntity;

import java.util.List;

public class EnumUtils {

    /**
     * Never returns null: a null value, an empty list or no match all yield a new EnumEntity(-1,
     * "未知"), so the result alone cannot tell these cases apart.
     */
    public static EnumEntity find(Integer value, List<EnumEntity> entityList) {
        if (value == null) {
            return new EnumEntity(-1, "未知");
        }
        if (CollectionUtils.isNotEmpty(entityList)) {
            for (EnumEntity entity : entityList) {
                if (value.intValue() == entity.getValue()) {
                    return entity;
                }
            }
        }
        return new EnumEntity(-1, "未知");
    }

    /**
     * Matches on desc exactly; key must be non-null when the list has items, and a miss gives the
     * same -1 fallback entity as find.
     */
    public static EnumEntity findByKey(String key, List<EnumEntity> entityList) {
        if (CollectionUtils.isNotEmpty(entityList)) {
            for (EnumEntity entity : entityList) {

                if (key.equals(entity.getDesc())) {
                    return entity;
                }
            }
        }
        return new EnumEntity(-1, "未知");
    }

    /**
     * A null value returns "" whatever defaultValue is, whereas an unmatched value returns
     * defaultValue.
     */
    public static String findKey(Integer value, String defaultValue, List<EnumEntity> entityList) {
        if (value == null) {
            return "";
        }
        if (CollectionUtils.isNotEmpty(entityList)) {
            for (EnumEntity entity : entityList) {
                if (value.intValue() == entity.getValue()) {
                    return entity.getDesc();
                }
            }
        }
        return defaultValue;
    }

    public static Integer findValue(String key, List<EnumEntity> entityList) {
        return findValue(key, -1, entityList);
    }

    /**
     * Reverse of findKey, desc to value, with defaultValue for a null key, empty list or no match;
     * the two-argument form uses -1.
     */
    public static Integer findValue(String key, Integer defaultValue, List<EnumEntity> entityList) {
        if (key == null) {
            return defaultValue;
        }
        if (CollectionUtils.isNotEmpty(entityList)) {
            for (EnumEntity entityEnum : entityList) {
                if (key.equals(entityEnum.getDesc())) {
                    return entityEnum.getValue();
                }
            }
        }
        return defaultValue;
    }

    public static String findKey(Integer value, List<EnumEntity> commonEnumBeans) {
        return findKey(value, "", commonEnumBeans);
    }

    /**
     * Null-safe readers: null yields "" here and 0 in getValue.
     */
    public static String getDesc(ValueDescEntity carriagePlanStatus) {
        if (carriagePlanStatus != null) {
            return carriagePlanStatus.getDesc();
        }
        return "";
    }

    public static int getValue(ValueDescEntity carriagePlanStatus) {
        if (carriagePlanStatus != null) {
            return carriagePlanStatus.getValue();
        }
        return 0;
    }
}
