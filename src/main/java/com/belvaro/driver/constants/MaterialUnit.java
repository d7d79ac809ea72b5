package com.belvaro.driver.constants;

/**
 *
 *  物料单位
 */
public class MaterialUnit {
    /**
     * Plain int codes rather than an enum, so any int can reach code that compares against them.
     */
    public static final int TON=1;        //吨
    public static final int PIECE=2;     //件
    public static final int SQUARE=3;   // 立方
    public static final int CAR=4;   // 车
}
