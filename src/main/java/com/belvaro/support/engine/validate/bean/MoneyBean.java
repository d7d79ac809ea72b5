/*
 * Rule bean extending Basebean with a single int field, keep.
 */
package com.belvaro.support.engine.validate.bean;

/** 钱数字格式，keep 为保留的小数位数 */
public class MoneyBean extends Basebean{
    public int keep;
}
