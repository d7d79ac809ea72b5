/*
 * Rule bean holding a string value and an ignoreCase flag.
 */
package com.belvaro.support.engine.validate.bean;

public class StartsWithBean extends Basebean {
    public String value;
    public boolean ignoreCase;
}
