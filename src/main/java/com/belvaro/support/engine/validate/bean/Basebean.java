/*
 * Shared base for the rule beans here, holding mode, msg and type.
 */
package com.belvaro.support.engine.validate.bean;

public class Basebean {
    public int mode;
    public String msg;
    public String type;
}
