/*
 * Holds what text recognition read from the front of an identity card, mapped by Gson from JSON,
 * plus an ocrResult flag for the outcome. All values are kept as raw strings, and the accessors
 * only read or replace them.
 */
package com.belvaro.driver.entity;

import com.google.gson.annotations.SerializedName;

public class OcrIdLicenseFrontEntity {
    /**
     * ocrResult is a boxed Boolean, so it is null when the key is absent, and unboxing null throws
     * NullPointerException.
     */
    @SerializedName("ocrResult")
    public Boolean ocrResult;
    /**
     * 住址
     */
    @SerializedName("address")
    public String  address;
    /**
     * 出生日期
     */
    @SerializedName("birth")
    public String  birth;
    /**
     * 民族
     */
    @SerializedName("ethnicity")
    public String  ethnicity;
    /**
     * 身份证号码
     */
    @SerializedName("idCardNo")
    public String  idCardNo;
    /**
     * 签发机关
     */
    @SerializedName("issue")
    public String  issue;
    /**
     * 姓名
     */
    @SerializedName("name")
    public String  name;
    /**
     * 性别
     */
    @SerializedName("sex")
    public String  sex;
    /**
     * 有效期,起始日期
     */
    @SerializedName("validFrom")
    public String  validFrom;
    /**
     * 有效期,截至日期
     */
    @SerializedName("validTo")
    public String  validTo;

    public String getAddress() {
        return address;
    }

    public String getBirth() {
        return birth;
    }

    public String getEthnicity() {
        return ethnicity;
    }

    /**
     * The key is idCardNo with a capital C, unlike idcardNo in DriverInfoEntity, so values must be
     * copied between the two classes field by field.
     */
    public String getIdCardNo() {
        return idCardNo;
    }

    public String getIssue() {
        return issue;
    }

    public String getName() {
        return name;
    }

    public Boolean getOcrResult() {
        return ocrResult;
    }

    public String getSex() {
        return sex;
    }

    /**
     * validFrom and validTo are raw strings. Nothing here parses either one or checks that the
     * first comes before the second.
     */
    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setEthnicity(String ethnicity) {
        this.ethnicity = ethnicity;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOcrResult(Boolean ocrResult) {
        this.ocrResult = ocrResult;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }
}
