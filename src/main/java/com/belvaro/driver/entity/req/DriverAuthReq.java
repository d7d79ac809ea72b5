/*
 * Collects the fields of a driver authentication submission as public members bound to JSON keys
 * by SerializedName, with a getter and setter for each that only read or write the field.
 * Identity, licence and qualification data are all strings, dates and picture references included,
 * so no date parsing or format rule applies here. companyId, id and drivingModel are wrapper types
 * that stay null until set, and Gson leaves null members out of its JSON by default.
 */
package com.belvaro.driver.entity.req;

import com.google.gson.annotations.SerializedName;

/**
 * 司机认证
 */

public class DriverAuthReq {

    /**公司id*/
    @SerializedName("companyId")
    public Long companyId;
    /**公司名称*/
    @SerializedName("companyName")
    public String companyName;
    /**司机名字*/
    @SerializedName("driverName")
    public String driverName;
    /**驾驶车型*/
    @SerializedName("drivingModel")
    public Integer drivingModel;
    /**审批表id*/
    @SerializedName("id")
    public Long id;
    /**身份证号*/
    @SerializedName("idcardNo")
    public String idcardNo;
    /**身份证正面*/
    @SerializedName("idcardPic")
    public String idcardPic;
    /**身份证背面*/
    @SerializedName("idcardPicBack")
    public String idcardPicBack;
    /**行驶证截止日期*/
    @SerializedName("licenceEndDate")
    public String licenceEndDate;

    /** 身份证截止日期*/
    @SerializedName("idcardEndDate")
    public String idcardEndDate;
    /**行使证颁发机关*/
    @SerializedName("licenceIssuanceOrgan")
    public String licenceIssuanceOrgan;
    /**行动证开始日期*/
    @SerializedName("licenceStartDate")
    public String licenceStartDate;
    /**行使证*/
    @SerializedName("licenseNo")
    public String licenseNo;
    /**行使证图片*/
    @SerializedName("licensePic")
    public String licensePic;
    /**司机手机*/
    @SerializedName("mobile")
    public String mobile;
    /**资格证号*/
    @SerializedName("qualifiedNo")
    public String qualifiedNo;
    /**资格证图片*/
    @SerializedName("qualifiedPic")
    public String qualifiedPic;
    /**备注*/
    @SerializedName("remark")
    public String remark;
    /**资格证有效期*/
    @SerializedName("qualifiedEndDate")
    public String qualifiedEndDate;

    /**
     * Null when no company was set, so unboxing the result into a long throws
     * NullPointerException.
     */
    public Long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDriverName() {
        return driverName;
    }

    /**
     * An Integer code; nothing here limits it to known values, and null means it was never set.
     */
    public Integer getDrivingModel() {
        return drivingModel;
    }

    /**
     * Null until set, which lets a missing id be told apart from 0, unlike a primitive long.
     */
    public Long getId() {
        return id;
    }

    /**
     * Returned as the raw string; comparing it with today or with other dates needs parsing by the
     * caller.
     */
    public String getIdcardEndDate() {
        return idcardEndDate;
    }


    public String getIdcardNo() {
        return idcardNo;
    }

    /**
     * The front and back ID card pictures are held in two separate strings, and either may be null
     * on its own.
     */
    public String getIdcardPic() {
        return idcardPic;
    }

    public String getIdcardPicBack() {
        return idcardPicBack;
    }

    /**
     * Licence start and end dates are separate strings; nothing checks that the end comes after
     * the start.
     */
    public String getLicenceEndDate() {
        return licenceEndDate;
    }

    public String getLicenceIssuanceOrgan() {
        return licenceIssuanceOrgan;
    }

    public String getLicenceStartDate() {
        return licenceStartDate;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getLicensePic() {
        return licensePic;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Kept apart from licenceEndDate; each validity date is stored only as text.
     */
    public String getQualifiedEndDate() {
        return qualifiedEndDate;
    }

    public String getQualifiedNo() {
        return qualifiedNo;
    }

    public String getQualifiedPic() {
        return qualifiedPic;
    }

    public String getRemark() {
        return remark;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDrivingModel(Integer drivingModel) {
        this.drivingModel = drivingModel;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Setters store values as given, including null and empty strings.
     */
    public void setIdcardEndDate(String idcardEndDate) {
        this.idcardEndDate = idcardEndDate;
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

    /**
     * Setting the end date alone does not touch licenceStartDate, so the pair must be set together
     * to stay consistent.
     */
    public void setLicenceEndDate(String licenceEndDate) {
        this.licenceEndDate = licenceEndDate;
    }

    public void setLicenceIssuanceOrgan(String licenceIssuanceOrgan) {
        this.licenceIssuanceOrgan = licenceIssuanceOrgan;
    }

    public void setLicenceStartDate(String licenceStartDate) {
        this.licenceStartDate = licenceStartDate;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setLicensePic(String licensePic) {
        this.licensePic = licensePic;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setQualifiedEndDate(String qualifiedEndDate) {
        this.qualifiedEndDate = qualifiedEndDate;
    }

    public void setQualifiedNo(String qualifiedNo) {
        this.qualifiedNo = qualifiedNo;
    }

    public void setQualifiedPic(String qualifiedPic) {
        this.qualifiedPic = qualifiedPic;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
