/*
 * Holds a mobile number, SMS code and type for a reset-password check, bound to JSON keys by
 * SerializedName, and implements Serializable so an instance can go through Java serialization.
 */
package com.belvaro.driver.entity.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResetPwdCheckReq implements Serializable {

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("smsCode")
    public String smsCode;

    @SerializedName("type")
    public Integer type;

    public String getMobile() {
        return mobile;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public Integer getType() {
        return type;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    /**
     * type is an Integer with no range check, and null is allowed.
     */
    public void setType(Integer type) {
        this.type = type;
    }
}
