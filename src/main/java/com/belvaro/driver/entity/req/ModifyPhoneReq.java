/*
 * Holds the current phone, the new phone and an SMS code for a phone-change request, each bound to
 * a JSON key through SerializedName.
 */
package com.belvaro.driver.entity.req;

import com.google.gson.annotations.SerializedName;

public class ModifyPhoneReq {

    @SerializedName("newPhone")
    public String newPhone;
    @SerializedName("phone")
    public String phone;
    @SerializedName("smsCode")
    public String smsCode;


    public String getNewPhone() {
        return newPhone;
    }

    public String getPhone() {
        return phone;
    }

    public String getSmsCode() {
        return smsCode;
    }

    /**
     * Nothing here checks that newPhone differs from phone.
     */
    public void setNewPhone(String newPhone) {
        this.newPhone = newPhone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }
}
