package com.belvaro.driver.constants;

/**
 * 车辆挂车类型 0 飞挂   1 挂车
 */
public class VehicleTrailType {
    /**
     * Starts at 0, unlike the other code sets here, which start at 1.
     */
    public static final int FEI_GUA = 0;        //飞挂
    public static final int GUA = 1;        //挂车
}
