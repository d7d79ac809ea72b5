/*
 * Bundles a driver's profile for an update call: personal details, identity card, driving licence
 * and qualification data, each as a number, date range and picture reference, plus record ids and
 * timestamps. Gson maps each public field to the JSON key in its @SerializedName, and the getters
 * and setters read and write those fields directly without checks or conversion. Every numeric
 * field is a boxed Long and the rest are Strings, so any field left unset stays null. With Gson's
 * default settings null fields are omitted from the JSON, so a caller can send only the parts it
 * fills in.
 */
package com.belvaro.driver.entity.req;

import com.google.gson.annotations.SerializedName;

public class UpdateDriverReq {

    /**
     * createTime and updateTime are plain strings; nothing here formats or fills them, so their
     * format is whatever the caller supplies.
     */
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("driverName")
    public String driverName;
    @SerializedName("driverPhone")
    public String driverPhone;
    @SerializedName("driverPic")
    public String driverPic;
    /**
     * driverStatus is text, not a number, even though the other coded values in this class are
     * Long.
     */
    @SerializedName("driverStatus")
    public String driverStatus;
    /**
     * id and userId are separate Long keys; nothing here derives one from the other, so each is
     * sent only as the caller set it.
     */
    @SerializedName("id")
    public Long id;
    /**
     * Each document keeps its dates as strings in pairs such as idcardValidDate and
     * idcardInvalidDate. No parsing or ordering check is done, so an end date before a start date
     * passes through unchanged.
     */
    @SerializedName("idcardInvalidDate")
    public String idcardInvalidDate;
    @SerializedName("idcardNo")
    public String idcardNo;
    /**
     * idcardPic and idcardPicBack hold separate references for the two sides of the card, the same
     * split used for licensePic and licensePicBack.
     */
    @SerializedName("idcardPic")
    public String idcardPic;
    @SerializedName("idcardPicBack")
    public String idcardPicBack;
    @SerializedName("idcardValidDate")
    public String idcardValidDate;
    /**
     * idcardVerify and licenseType are coded numbers held as Long, so they may be null, unlike a
     * primitive field.
     */
    @SerializedName("idcardVerify")
    public Long idcardVerify;
    @SerializedName("licenseGetDate")
    public String licenseGetDate;
    @SerializedName("licenseInvalidDate")
    public String licenseInvalidDate;
    @SerializedName("licenseNo")
    public String licenseNo;
    @SerializedName("licensePic")
    public String licensePic;
    @SerializedName("licensePicBack")
    public String licensePicBack;
    @SerializedName("licenseType")
    public Long licenseType;
    @SerializedName("licenseValidDate")
    public String licenseValidDate;
    /**
     * The qualification group mirrors the licence group with a get date, a validity range, a
     * number and one picture, but has no back-side picture field.
     */
    @SerializedName("qualifiedGetDate")
    public String qualifiedGetDate;
    @SerializedName("qualifiedInvalidDate")
    public String qualifiedInvalidDate;
    @SerializedName("qualifiedNo")
    public String qualifiedNo;
    @SerializedName("qualifiedPic")
    public String qualifiedPic;
    @SerializedName("qualifiedValidDate")
    public String qualifiedValidDate;
    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("userId")
    public Long userId;

    public String getCreateTime() {
        return createTime;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getDriverPic() {
        return driverPic;
    }

    public String getDriverStatus() {
        return driverStatus;
    }

    /**
     * Returns the boxed id, so callers unboxing it to long will throw a NullPointerException if it
     * was never set.
     */
    public Long getId() {
        return id;
    }

    public String getIdcardInvalidDate() {
        return idcardInvalidDate;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public String getIdcardPic() {
        return idcardPic;
    }

    public String getIdcardPicBack() {
        return idcardPicBack;
    }

    public String getIdcardValidDate() {
        return idcardValidDate;
    }

    public Long getIdcardVerify() {
        return idcardVerify;
    }

    public String getLicenseGetDate() {
        return licenseGetDate;
    }

    public String getLicenseInvalidDate() {
        return licenseInvalidDate;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getLicensePic() {
        return licensePic;
    }

    public String getLicensePicBack() {
        return licensePicBack;
    }

    public Long getLicenseType() {
        return licenseType;
    }

    public String getLicenseValidDate() {
        return licenseValidDate;
    }

    public String getQualifiedGetDate() {
        return qualifiedGetDate;
    }

    public String getQualifiedInvalidDate() {
        return qualifiedInvalidDate;
    }

    public String getQualifiedNo() {
        return qualifiedNo;
    }

    public String getQualifiedPic() {
        return qualifiedPic;
    }

    public String getQualifiedValidDate() {
        return qualifiedValidDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setDriverPic(String driverPic) {
        this.driverPic = driverPic;
    }

    public void setDriverStatus(String driverStatus) {
        this.driverStatus = driverStatus;
    }

    /**
     * Setters store the given reference as is, including null, which drops the value from the
     * serialized output under Gson's defaults.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setIdcardInvalidDate(String idcardInvalidDate) {
        this.idcardInvalidDate = idcardInvalidDate;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public void setIdcardPic(String idcardPic) {
        this.idcardPic = idcardPic;
    }

    public void setIdcardPicBack(String idcardPicBack) {
        this.idcardPicBack = idcardPicBack;
    }

    public void setIdcardValidDate(String idcardValidDate) {
        this.idcardValidDate = idcardValidDate;
    }

    public void setIdcardVerify(Long idcardVerify) {
        this.idcardVerify = idcardVerify;
    }

    public void setLicenseGetDate(String licenseGetDate) {
        this.licenseGetDate = licenseGetDate;
    }

    public void setLicenseInvalidDate(String licenseInvalidDate) {
        this.licenseInvalidDate = licenseInvalidDate;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setLicensePic(String licensePic) {
        this.licensePic = licensePic;
    }

    public void setLicensePicBack(String licensePicBack) {
        this.licensePicBack = licensePicBack;
    }

    public void setLicenseType(Long licenseType) {
        this.licenseType = licenseType;
    }

    public void setLicenseValidDate(String licenseValidDate) {
        this.licenseValidDate = licenseValidDate;
    }

    public void setQualifiedGetDate(String qualifiedGetDate) {
        this.qualifiedGetDate = qualifiedGetDate;
    }

    public void setQualifiedInvalidDate(String qualifiedInvalidDate) {
        this.qualifiedInvalidDate = qualifiedInvalidDate;
    }

    public void setQualifiedNo(String qualifiedNo) {
        this.qualifiedNo = qualifiedNo;
    }

    public void setQualifiedPic(String qualifiedPic) {
        this.qualifiedPic = qualifiedPic;
    }

    public void setQualifiedValidDate(String qualifiedValidDate) {
        this.qualifiedValidDate = qualifiedValidDate;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
