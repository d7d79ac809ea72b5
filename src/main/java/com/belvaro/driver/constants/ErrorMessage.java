/*
 * User-facing prompt strings for a bad phone number, a failed login, a malformed SMS code, and the
 * account-name and password format rules.
 */
package com.belvaro.driver.constants;

/**
 * @description: 提示
 */
public class ErrorMessage {
    public static final String error_mobile = "请输入正确手机号码";
    public static final String login_error_password = "账号或密码不正确";
    public static final String error_code = "请输入6位数字短信验证码";
    public static final String account_name = "账号6-13位，支持字母大小写/数字/特殊符号";
    public static final String password = "密码8~20位，至少包含字母大小写/数字/特殊符号3种组合";
}
