/*
 * Holds one bank card record that Gson fills from JSON by matching each @SerializedName key to its
 * field, and the class is marked Serializable. Fields are public and also reachable through plain
 * getters and setters that read or write them directly with no checks, so both access paths always
 * see the same state.
 */
package com.belvaro.driver.entity;

import com.belvaro.support.engine.entity.ValueDescEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankCardEntity implements Serializable {
    /**
     * idCard : string
     * bankCardName : string
     * bankCardNo : string
     * accountName : string
     * phone : string
     * bankCardVerify : 0
     * id : 0
     * userId : 0
     * createTime : string
     * updateTime : string
     * isDefault :
     */
    @SerializedName("idCard")   // 身份证号
    public String idCard;
    @SerializedName("bankCardName")   // 银行卡名称
    public String bankCardName;
    @SerializedName("bankCardNo")      // 银行卡号
    public String bankCardNo;
    @SerializedName("accountName")    // 账户名称
    public String accountName;
    @SerializedName("phone")          // 手机号
    public String phone;
    /**
     * A primitive int, so a missing or JSON-null bankCardVerify leaves 0, the same value an
     * explicit 0 gives; afterwards the two cases cannot be told apart.
     */
    @SerializedName("bankCardVerify")  // BankCardVerify
    public int bankCardVerify;
    /**
     * Boxed Long, unlike bankId, so id stays null when the key is absent; unboxing getId() into a
     * long then throws NullPointerException. userId below behaves the same way.
     */
    @SerializedName("id")            // ID
    public Long id;
    @SerializedName("userId")
    public Long userId;
    @SerializedName("createTime")    // 创建时间
    public String createTime;
    /**
     * Holds a nested ValueDescEntity object rather than a scalar and stays null when the key is
     * absent, so callers must null-check it before reading it.
     */
    @SerializedName("isDefault")     // 是否默认
    public ValueDescEntity isDefault;
    @SerializedName("updateTime")    //更新时间
    public String updateTime;
    /**
     * Primitive long, so an absent bankId reads as 0, while id and userId read as null in the same
     * case.
     */
    @SerializedName("bankId")
    public long bankId;
    @SerializedName("bankCardIcon")
    public String bankCardIcon;

    public String getAccountName() {
        return accountName;
    }

    public String getBankCardIcon() {
        return bankCardIcon;
    }

    public String getBankCardName() {
        return bankCardName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public int getBankCardVerify() {
        return bankCardVerify;
    }

    public long getBankId() {
        return bankId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public ValueDescEntity getIsDefault() {
        return isDefault;
    }

    public String getPhone() {
        return phone;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Long getUserId() {
        return userId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setBankCardIcon(String bankCardIcon) {
        this.bankCardIcon = bankCardIcon;
    }

    public void setBankCardName(String bankCardName) {
        this.bankCardName = bankCardName;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setBankCardVerify(int bankCardVerify) {
        this.bankCardVerify = bankCardVerify;
    }

    public void setBankId(long bankId) {
        this.bankId = bankId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIsDefault(ValueDescEntity isDefault) {
        this.isDefault = isDefault;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
