/*
 * Holds registration input bound to JSON keys through SerializedName; every field is an object
 * type, so any field left unset is null and dropped from the JSON Gson writes by default.
 */
package com.belvaro.driver.entity.form;

import com.google.gson.annotations.SerializedName;

public class RegisterForm {
	
	@SerializedName("clientType")
	public Integer clientType;
	
	@SerializedName("code")
	public String code;
	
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

	/**
	 * Values are stored unchanged and no field is required here, so this class does not check
	 * mobile, password or either code.
	 */
	public void setClientType(Integer clientType) {
		this.clientType = clientType;
	}

	public void setCode(String code) {
		this.code = code;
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
