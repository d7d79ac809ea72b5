/*
 * Lists the dictionary categories, each pairing the key sent to the server with a display label.
 * The entries follow the same order as the list in the class comment.
 */
package com.belvaro.driver.constants;

/**
 *  字典字段
 * {"key":"NYLX","name":"能源类型"},
 * {"key":"PFBZ","name":"排放标准"},
 * {"key":"CLLX","name":"车辆类型"},
 * {"key":"XCLX","name":"卸车类型"},
 * {"key":"CPYS","name":"车牌颜色"},
 * {"key":"SYXZ","name":"使用性质"},
 * {"key":"ZGZT","name":"资格状态"},
 * {"key":"ZJCX","name":"准驾车型"},
 * {"key":"BCFS","name":"磅差方式"},
 * {"key":"YFML","name":"运费抹零"},
 * {"key":"KFDH","name":"客服电话"}
 */
public enum DictionaryType {
    NYLX("NYLX", "能源类型"),
    PFBZ("PFBZ", "排放标准"),
    CLLX("CLLX", "车辆类型"),
    XCLX("XCLX", "卸车类型"),
    CPYS("CPYS", "车牌颜色"),
    SYXZ("SYXZ", "使用性质"),
    ZGZT("ZGZT", "资格状态"),
    ZJCX("ZJCX", "准驾车型"),
    BCFS("BCFS", "磅差方式"),
    YFML("YFML", "运费抹零"),
    KFDH("KFDH", "客服电话");

    public String key;
    public String label;

    DictionaryType(String key, String name) {
        this.key = key;
        this.label = name;
    }

    /**
     * Returns a new array on each call, in the same order that values() gives.
     */
    public static DictionaryType[] getAllDictionaryTypes() {
        return new DictionaryType[]{
                NYLX, PFBZ, CLLX, XCLX, CPYS,
                SYXZ, ZGZT, ZJCX, BCFS, YFML, KFDH
        };
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns label, which the constructor fills from its name argument.
     */
    public String getName() {
        return label;
    }
}
