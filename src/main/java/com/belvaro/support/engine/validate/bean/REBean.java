/*
 * Rule bean carrying a string re alongside the inherited Basebean fields.
 */
package com.belvaro.support.engine.validate.bean;

public class REBean extends Basebean {
    public String re;
}
