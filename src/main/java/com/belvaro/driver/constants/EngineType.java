/*
 * Vehicle energy types with integer codes 1 to 3 and display text. asList turns them into
 * ValueDescEntity entries for selection lists.
 */
package com.belvaro.driver.constants;

import com.belvaro.support.engine.entity.ValueDescEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆能源类型
 */
public enum EngineType {
    OIL(1, "燃油"),
    LNG(2, "LNG"),
    NEW(3, "新能源");

    public int value;
    public String desc;

    EngineType(int key, String desc) {
        this.value = key;
        this.desc = desc;
    }

    public static EngineType[] getAllEngineTypes(){
        return new EngineType[]{OIL,LNG,NEW};

    }
    /**
     * Builds a fresh list in declaration order; for example, the first entry holds 1 with 燃油 and
     * the last holds 3 with 新能源.
     */
    public static List<ValueDescEntity> asList(){
        List<ValueDescEntity> data=new ArrayList<>();
        for (EngineType engineType : values()) {
            data.add(new ValueDescEntity(engineType.value,engineType.desc));
        }
        return data;
    }
}
