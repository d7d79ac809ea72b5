/*
 * Lists eleven vehicle types, each pairing an int code with a Chinese label, and offers them as a
 * fresh array or as a list of ValueDescEntity code and label pairs.
 */
package com.belvaro.driver.constants;

import com.belvaro.support.engine.entity.ValueDescEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆类型
 */
public enum VehicleType {
    TYPE_1(1, "小型普通客车"),
    TYPE_2(2,"中型普通客车"),
    TYPE_3(3,"大型普通客车"),
    TYPE_4(4,"重型普通货车"),
    TYPE_5(5,"重型厢式货车"),
    TYPE_6(6,"重型自卸货车"),
    TYPE_7(7,"中型封闭货车"),
    TYPE_8(8,"中型集装厢车"),
    TYPE_9(9,"轻型普通货车"),
    TYPE_10(10,"轻型厢式货车"),
    TYPE_11(11,"轻型自卸货车");

    /**
     * value matches the number in the constant's name, 1 to 11.
     */
    public int value;
    public String desc;

    VehicleType(int key, String desc) {
        this.value = key;
        this.desc = desc;
    }

    /**
     * Returns a new array on each call, so callers may change it without affecting values().
     */
    public static VehicleType[] getAllVehicleTypes(){
        return new VehicleType[]{TYPE_1,TYPE_2, TYPE_3, TYPE_4,TYPE_5,TYPE_6,TYPE_7,TYPE_8,TYPE_9,TYPE_10,TYPE_11};

    }
    /**
     * Builds a new list in declaration order, the same order as getAllVehicleTypes().
     */
    public static List<ValueDescEntity> asList(){
        List<ValueDescEntity> data=new ArrayList<>();
        for (VehicleType vehicleType : values()) {
            // Each entry takes the code and label, so TYPE_4 gives (4, "重型普通货车").
            data.add(new ValueDescEntity(vehicleType.value,vehicleType.desc));
        }
        return data;
    }
}
