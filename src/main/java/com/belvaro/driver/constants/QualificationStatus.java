/*
 * Int codes for the state of a qualification check, compared by plain integer value.
 */
package com.belvaro.driver.constants;

/**
 * 资质认证状态
 */
public class QualificationStatus {
    public static final int IN_AUTH = 1;        //认证中
    public static final int HAS_AUTH = 2;        //已认证
    public static final int NO_PASS = 3;        //未通过
}
