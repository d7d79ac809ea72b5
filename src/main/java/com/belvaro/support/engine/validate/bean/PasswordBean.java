/*
 * Rule bean that declares its own msg field, hiding Basebean's msg.
 */
package com.belvaro.support.engine.validate.bean;

/** 密码 */
public class PasswordBean extends Basebean {
    public String msg;
}
