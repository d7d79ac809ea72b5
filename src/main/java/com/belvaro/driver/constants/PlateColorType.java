/*
 * Licence plate colours with codes 1 to 3 and display text. asList converts them, in declaration
 * order, into ValueDescEntity entries.
 */
package com.belvaro.driver.constants;

import com.belvaro.support.engine.entity.ValueDescEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 车牌颜色
 */
public enum PlateColorType {
    YELLOW(1, "黄色"),
    GREEN(2, "绿色"),
    BLUE(3, "蓝色");

    public int value;
    public String desc;

    PlateColorType(int key, String desc) {
        this.value = key;
        this.desc = desc;
    }

    /**
     * Returns a new array on each call, so a caller can change it without affecting the enum.
     */
    public static PlateColorType[] getAllPlateColorTypes() {
        return new PlateColorType[]{YELLOW, GREEN, BLUE};

    }

    public static List<ValueDescEntity> asList() {
        List<ValueDescEntity> data = new ArrayList<>();
        for (PlateColorType plateColorType : values()) {
            data.add(new ValueDescEntity(plateColorType.value, plateColorType.desc));
        }
        return data;
    }
}
