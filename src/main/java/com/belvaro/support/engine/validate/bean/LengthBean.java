/*
 * Rule bean adding an int length to the inherited Basebean fields.
 */
package com.belvaro.support.engine.validate.bean;

/** 长度 */
public class LengthBean extends Basebean {
    public int length;
}
