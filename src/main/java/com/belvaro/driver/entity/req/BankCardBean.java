/*
 * Describes one bank card for a request body, with each public field bound to a JSON key by
 * SerializedName and plain accessors over them. bankId is a Long and may stay null, while
 * isDefault is a primitive int that is always present and defaults to 0.
 */
package com.belvaro.driver.entity.req;

import com.google.gson.annotations.SerializedName;

public class BankCardBean {
    @SerializedName("bankId")
    public Long bankId;
    @SerializedName("bankCardName")
    public String bankCardName;
    @SerializedName("bankCardNo")
    public String bankCardNo;
    @SerializedName("accountName")
    public String accountName;
    @SerializedName("phone")
    public String phone;
    @SerializedName("idCard")
    public String idCard;
    @SerializedName("isDefault")
    public int isDefault;
    @SerializedName("authCode")
    public String authCode;

    public String getAccountName() {
        return accountName;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getBankCardName() {
        return bankCardName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public Long getBankId() {
        return bankId;
    }

    public String getIdCard() {
        return idCard;
    }

    /**
     * Returned as an int, not a boolean; this class gives no meaning to its values, and a value
     * that was never set reads 0.
     */
    public int getIsDefault() {
        return isDefault;
    }

    public String getPhone() {
        return phone;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setBankCardName(String bankCardName) {
        this.bankCardName = bankCardName;
    }

    /**
     * The card number is kept exactly as given, spaces or other characters included.
     */
    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setBankId(Long bankId) {
        this.bankId = bankId;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
