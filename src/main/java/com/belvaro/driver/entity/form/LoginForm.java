/*
 * Carries login input that Gson writes as a JSON body keyed by each SerializedName, and the
 * accessors only read and write the public fields.
 */
package com.belvaro.driver.entity.form;

import com.google.gson.annotations.SerializedName;

public class LoginForm {

	@SerializedName("clientType")
	public Integer clientType;
	@SerializedName("code")
	public String code;
	@SerializedName("loginType")
	public int loginType;
	@SerializedName("mobile")
	public String mobile;
	@SerializedName("password")
	public String password;
	@SerializedName("smsCode")
	public String smsCode;
	@SerializedName("username")
	public String username;
	public Integer getClientType() {
		return clientType;
	}
	public String getCode() {
		return code;
	}
	/**
	 * loginType is a primitive int, so it defaults to 0 and is always written to JSON, while
	 * clientType and the String fields are left out by Gson's default settings when null.
	 */
	public int getLoginType() {
		return loginType;
	}
	public String getMobile() {
		return mobile;
	}
	public String getPassword() {
		return password;
	}
	public String getSmsCode() {
		return smsCode;
	}
	public String getUsername() {
		return username;
	}
	public void setClientType(Integer clientType) {
		this.clientType = clientType;
	}
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * Nothing here checks which of mobile, password, code or smsCode must be set for a given
	 * loginType.
	 */
	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}
	public void setUsername(String username) {
		this.username = username;
	}

	
}
