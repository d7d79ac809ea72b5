package com.belvaro.support.engine.validate.bean;

/** 非空 */
public class NotNullBean extends Basebean {
    //非空,无需特殊属性
}
