package com.belvaro.driver.constants;

/**
 *  短信类型
 */
public class SmsType {
    /**
     * Codes run from 1 to 5, one per purpose for which a code is sent.
     */
    public static final int ZC = 1;   //注册
    public static final int DL = 2;   //登录
    public static final int WJMM = 3;   //忘记密码
    public static final int XGSJH = 4;  //修改手机号
    public static final int YHK = 5;  //银行卡相关
}
