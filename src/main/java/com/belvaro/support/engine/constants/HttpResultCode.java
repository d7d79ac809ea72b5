/*
 * Defines the result codes the app recognises, pairing each code string with a Chinese message.
 * The codes are held as strings and come in mixed formats: plain numbers for the two success
 * entries, and prefixed forms such as "B.F-", "B.A-", "T.C-" or "S.F-" for the rest. Constants
 * never change after construction. getAllConstants hands them out as a fresh array, and
 * ScanListener passes a chosen one back to a scan caller.
 */
package com.belvaro.support.engine.constants;

public enum HttpResultCode {

    /**
     * 网络请求成功
     */
	REQUEST_SUCCESS("2000", "网络请求成功"),
    /**
     * Success has a second code, "0", alongside "2000", with the same message.
     */
    REQUEST_OK("0","网络请求成功"),
	
	/**
	 * access token 已过期, 刷新token
	 */
	TOKEN_TIMEOUT("B.F-40012","access token 已过期, 刷新token"),
	
	/**
	 * 密码已错误3次，账号已锁定，请10分钟后重试
	 */
	LOGIN_ERROR_TOO_MANY_TIMES("B.F-40031","密码已错误3次，账号已锁定，请10分钟后重试"),
	
	/**
	 * 用户名或密码已错误3次，账号已锁定，请10分钟后重试
	 */
	PASSWORD_ERROR_TOO_MANY_TIMES("B.F-40019","用户名或密码已错误3次，账号已锁定，请10分钟后重试"),
	
	/**
	 * 该手机号已绑定账号，请直接登录!
	 */
	USER_MOBILE_EXIST("B.F-40011","该手机号已绑定账号，请直接登录！"),
    USER_STATUS_STOP("B.F-40016","账号已停用"),
    /**
     * 手机号未注册
     */
    MOBILE_NOT_REGISTER("B.F-40032","驾驶员手机号未注册"),
    
    /**
     * 账号已删除
     */
    USER_DELETED("B.F-40033","账号已删除"),
    /**
     * 账号已存在
     */
    USER_EXIST("B.F-40034","账号已存在"),
    
    /**
     * 当前账号密码已长时间未更新，请修改更新密码，以保证账号安全
     */
    USER_ACCOUNT_EXPIRE("B.F-40035","当前账号密码已长时间未更新，请修改更新密码，以保证账号安全"),
    /**
     * 司机证件过期
     * exception 错误 B.F-10009
     */
    DRIVER_LICENSE_EXPIRE("B.F-10009","司机证件过期"),
    CAR_LICENSE_EXPIRE("B.F-10010","车辆证件过期"),
    /**
     * 登录状态失效，请重新登录
     */
    REFRESH_TOKEN_TIMEOUT("B.F-40005","登录状态失效，请重新登录"),
    
	/**
	 * 登录状态失效，请重新登录/?刷新 token 已过期, 重新登录
	 */
	TOKEN_INVALID("B.F-10104","登录状态失效，请重新登录/?刷新 token 已过期, 重新登录"),

	USER_INVALID("B.A-10000","当前用户已失效，请重新登录"),

	/**
	 * 账号资格认证中
	 */
	QUALIFICATION_AUTH_IN("T.C-20002","账号资格认证中，时间较长，请耐心等待认证通过后才可使用APP！"),
	/**
	 * 未认证账号将不可使用该APP请先完成认证
	 */
	QUALIFICATION_AUTH_NO("T.C-20001","未认证账号将不可使用该APP请先完成认证！"),
	/**
	 * 司机认证未通过，请先完善账号认证信息
	 */
	QUALIFICATION_AUTH_FAIL("T.C-20003","司机认证未通过，请先完善账号认证信息！"),
	
	
	/**
	 * 电子合同签署失败弹出框提示
	 */
	SCAN_BILL_FAIL("S.F-4000","接单失败，电子合同签署失败，请处理后重新扫码签署！<br>失败原因：服务调用失败");
    /**
     * 获取当前枚举所有定值
     */
    public static HttpResultCode[] getAllConstants() {
        // Builds a new array on each call, listing all twenty constants in declaration order,
        // which is the same content values() would give. A constant added above is left out here
        // unless it is also appended to this list.
        return new HttpResultCode[]{
                HttpResultCode.REQUEST_SUCCESS, HttpResultCode.REQUEST_OK,
                HttpResultCode.TOKEN_TIMEOUT, HttpResultCode.LOGIN_ERROR_TOO_MANY_TIMES,HttpResultCode.PASSWORD_ERROR_TOO_MANY_TIMES,
                HttpResultCode.USER_MOBILE_EXIST, HttpResultCode.USER_STATUS_STOP,HttpResultCode.MOBILE_NOT_REGISTER,
                HttpResultCode.USER_DELETED,HttpResultCode.USER_EXIST,HttpResultCode.USER_ACCOUNT_EXPIRE, HttpResultCode.DRIVER_LICENSE_EXPIRE, HttpResultCode.CAR_LICENSE_EXPIRE,
                HttpResultCode.REFRESH_TOKEN_TIMEOUT, HttpResultCode.TOKEN_INVALID,HttpResultCode.USER_INVALID,
                HttpResultCode.QUALIFICATION_AUTH_IN,HttpResultCode.QUALIFICATION_AUTH_NO,HttpResultCode.QUALIFICATION_AUTH_FAIL, HttpResultCode.SCAN_BILL_FAIL // 电子合同签署失败
                
        };
    }

    /**
     * 扫码结果回调
     */
    public interface ScanListener {
        /**
         * Single callback that receives the HttpResultCode chosen for a scan outcome.
         */
        void onScaned(HttpResultCode resultCode);

    }


    /**
     * Code string for the entry. It is public and final, so it can be read directly or through
     * getCode and never changes after construction.
     */
    public final String code;
    /**
     * Message text for the code. SCAN_BILL_FAIL's message embeds a <br> tag, so it reads cleanly
     * only where HTML is rendered.
     */
    public final String string;

    HttpResultCode(String code, String string) {
        this.code = code;
        this.string = string;
    }


    public String getCode() {
        return code;
    }


    public String getString() {
        return string;
    }
    


}
