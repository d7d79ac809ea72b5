/*
 * Holds the fields a text recognizer reads from a road transport permit. Gson fills it from a JSON
 * object whose keys equal the field names, and getters and setters wrap the public fields. Every
 * value except the success flag stays a raw String, so dates, weights and sizes come back exactly
 * as the JSON holds them, and any parsing is left to the caller. The class does not implement
 * Serializable, so Java serialization of an instance throws NotSerializableException.
 */
package com.belvaro.driver.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 道路运输证实体
 */
public class OcrTransportPermitEntity {

    /**
     * 道路运输证号
     */
    @SerializedName("businessCertificate")
    public String businessCertificate;

    /**
     * 经营范围
     */
    @SerializedName("businessScope")
    public String businessScope;

    /**
     * 经济类型
     */
    @SerializedName("economicType")
    public String economicType;

    /**
     * 发证日期
     */
    @SerializedName("issueDate")
    public String issueDate;

    /**
     * 发证机关
     */
    @SerializedName("issuingAuthority")
    public String issuingAuthority;

    /**
     * 经营许可证号
     */
    @SerializedName("licenseNumber")
    public String licenseNumber;

    /**
     * 是否识别成功
     */
    @SerializedName("ocrResult")
    public Boolean ocrResult;

    /**
     * 经营者住址
     */
    @SerializedName("ownerAddress")
    public String ownerAddress;

    /**
     * 经营者
     */
    @SerializedName("ownerName")
    public String ownerName;

    /**
     * 车牌号
     */
    @SerializedName("vehicleNumber")
    public String vehicleNumber;

    /**
     * 车辆尺寸
     */
    @SerializedName("vehicleSize")
    public String vehicleSize;

    /**
     * 车辆类型
     */
    @SerializedName("vehicleType")
    public String vehicleType;

    /**
     * 核定载重
     */
    @SerializedName("vehicleWeight")
    public String vehicleWeight;

    /**
     * Each getter returns its field unchanged. A key missing from the JSON leaves the field null,
     * and the getter passes that null through.
     */
    public String getBusinessCertificate() {
        return businessCertificate;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    public String getEconomicType() {
        return economicType;
    }

    /**
     * The issue date is an unparsed String, in whatever format the source JSON carries.
     */
    public String getIssueDate() {
        return issueDate;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    /**
     * Returns a boxed Boolean with three states: true, false, or null when the key was absent.
     * Using it directly in an if, or assigning it to a boolean, unboxes it and throws
     * NullPointerException on null, so Boolean.TRUE.equals(getOcrResult()) is the null-tolerant
     * test.
     */
    public Boolean getOcrResult() {
        return ocrResult;
    }

    public String getOwnerAddress() {
        return ownerAddress;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public String getVehicleSize() {
        return vehicleSize;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    /**
     * The rated load is text, so any numeric use needs parsing. Double.parseDouble turns "1.5"
     * into 1.5 but throws NumberFormatException on non-numeric text.
     */
    public String getVehicleWeight() {
        return vehicleWeight;
    }

    public void setBusinessCertificate(String businessCertificate) {
        this.businessCertificate = businessCertificate;
    }

    public void setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
    }

    public void setEconomicType(String economicType) {
        this.economicType = economicType;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setOcrResult(Boolean ocrResult) {
        this.ocrResult = ocrResult;
    }

    public void setOwnerAddress(String ownerAddress) {
        this.ownerAddress = ownerAddress;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setVehicleNumber(String vehicleNumber) {
        this.vehicleNumber = vehicleNumber;
    }

    public void setVehicleSize(String vehicleSize) {
        this.vehicleSize = vehicleSize;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVehicleWeight(String vehicleWeight) {
        this.vehicleWeight = vehicleWeight;
    }
}
