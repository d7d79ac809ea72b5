/*
 * Holds the fields of a password-reset request as a plain Gson data object. Each public field is
 * bound to the JSON key in its @SerializedName. The getters and setters only read and write those
 * same fields, so password, confirmPassword and newPassword are never compared with each other
 * here.
 */
package com.belvaro.driver.entity.req;

import com.google.gson.annotations.SerializedName;

public class ResetPwdReqNew {

    /**
     * As a primitive int, id is 0 until set and is still written out when never assigned, unlike
     * the String fields, which can stay null.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("password")
    public String password;
    @SerializedName("confirmPassword")
    public String confirmPassword;

    @SerializedName("messageCode")
    public String messageCode;
    @SerializedName("newPassword")
    public String newPassword;
    @SerializedName("userAcc")
    public String userAcc;

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public int getId() {
        return id;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getPassword() {
        return password;
    }

    public String getUserAcc() {
        return userAcc;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserAcc(String userAcc) {
        this.userAcc = userAcc;
    }
}
