/*
 * Carries six values (id, sortNo, bankCode, parentBranchNo, bankName and icon) that Gson maps from
 * JSON keys of the same names. The class is Serializable, and its getters and setters only read
 * and write the public fields.
 */
package com.belvaro.driver.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BankDataEntity implements Serializable {
    /**
     * "id" : 0,
     * "sortNo" : 0,
     * "bankCode" : "string",
     * "parentBranchNo" : "string",
     * "bankName" : "string",
     * "icon" : "string"
     */
    @SerializedName("id")      // ID
    public long id;
    /**
     * sortNo is a plain int, and nothing in this class orders by it; an absent key gives 0, which
     * ties with any entry sent with 0.
     */
    @SerializedName("sortNo")    // 排序
    public int sortNo;
    @SerializedName("bankCode")    // 银行编码
    public String bankCode;
    @SerializedName("parentBranchNo")   //上级支行编号
    public String parentBranchNo;
    @SerializedName("bankName")    // 银行名称
    public String bankName;
    @SerializedName("icon")        //     图标
    public String icon;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * id is primitive, so an absent key yields 0 rather than null.
     */
    public long getId() {
        return id;
    }

    public String getParentBranchNo() {
        return parentBranchNo;
    }

    public int getSortNo() {
        return sortNo;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setParentBranchNo(String parentBranchNo) {
        this.parentBranchNo = parentBranchNo;
    }

    public void setSortNo(int sortNo) {
        this.sortNo = sortNo;
    }
}
