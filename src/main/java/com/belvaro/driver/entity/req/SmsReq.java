/*
 * Carries a mobile number and a type code for an SMS request, mapped to JSON keys by Gson; type is
 * a boxed Integer, so it may stay null.
 */
package com.belvaro.driver.entity.req;

import com.google.gson.annotations.SerializedName;

public class SmsReq {

    @SerializedName("mobile")
    public String mobile;
    @SerializedName("type")
    public Integer type;

    public String getMobile() {
        return mobile;
    }

    public Integer getType() {
        return type;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
