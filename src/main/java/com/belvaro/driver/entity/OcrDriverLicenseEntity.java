/*
 * Holds the fields read from a driver's licence image by text recognition, as Gson maps them from
 * JSON, together with an ocrResult flag for the outcome. Every recognized value, dates included,
 * is a raw string with no parsing or validation here. The getters and setters only return or
 * assign one field each.
 */
package com.belvaro.driver.entity;

import com.google.gson.annotations.SerializedName;

public class OcrDriverLicenseEntity {
    /**
     * ocrResult is a boxed Boolean and is null when the key is absent. Unboxing it directly, as in
     * an if test, then throws NullPointerException, while Boolean.TRUE.equals(result) treats null
     * as false.
     */
    @SerializedName("ocrResult")
    public Boolean ocrResult;
    /**
     * 档案编号
     */
    @SerializedName("fileNumber")
    public String  fileNumber;
    /**
     * 姓名
     */
    @SerializedName("name")
    public String  name;
    /**
     * 出生日期
     */
    @SerializedName("birthday")
    public String  birthday;
    /**
     * 性别
     */
    @SerializedName("sex")
    public String  sex;
    /**
     * 国籍
     */
    @SerializedName("nationality")
    public String  nationality;
    /**
     * 住址
     */
    @SerializedName("address")
    public String  address;
    /**
     * 准驾车型
     */
    @SerializedName("quasiDriveType")
    public String  quasiDriveType;
    /**
     * 初次领证日期
     */
    @SerializedName("firstGetDocDate")
    public String  firstGetDocDate;
    /**
     * 有效期限起始日
     */
    @SerializedName("beginDate")
    public String  beginDate;
    /**
     * 有效期限截止日
     */
    @SerializedName("endDate")
    public String  endDate;
    /**
     * 发证机关
     */
    @SerializedName("issuingAuthority")
    public String  issuingAuthority;
    /**
     * 记录
     */
    @SerializedName("record")
    public String  record;
    /**
     * idcard is filled from the key idcard and kept as recognized, with no format check.
     */
    @SerializedName("idcard")
    public String  idcard;


    /**
     * Getters come first in alphabetical order, then setters in the same order.
     */
    public String getAddress() {
        return address;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Returns the end date as text, so an expiry check must parse it first.
     */
    public String getEndDate() {
        return endDate;
    }

    public String getFileNumber() {
        return fileNumber;
    }

    public String getFirstGetDocDate() {
        return firstGetDocDate;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public String getName() {
        return name;
    }

    public String getNationality() {
        return nationality;
    }

    /**
     * Returns the boxed flag, which may be null.
     */
    public Boolean getOcrResult() {
        return ocrResult;
    }

    public String getQuasiDriveType() {
        return quasiDriveType;
    }

    public String getRecord() {
        return record;
    }

    public String getSex() {
        return sex;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFileNumber(String fileNumber) {
        this.fileNumber = fileNumber;
    }

    public void setFirstGetDocDate(String firstGetDocDate) {
        this.firstGetDocDate = firstGetDocDate;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setOcrResult(Boolean ocrResult) {
        this.ocrResult = ocrResult;
    }

    public void setQuasiDriveType(String quasiDriveType) {
        this.quasiDriveType = quasiDriveType;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
