/*
 * Carries a password-reset request mapped to JSON keys through SerializedName.
 */
package com.belvaro.driver.entity.req;

import com.google.gson.annotations.SerializedName;

public class ForgetPWDReq {
    @SerializedName("code")
    public String code;
    @SerializedName("confirmPassword")
    public String confirmPassword;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("newPassword")
    public String newPassword;

    public String getCode() {
        return code;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Stored independently of newPassword; this class never compares the two, so a mismatch passes
     * through unless it is checked elsewhere.
     */
    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
