/*
 * Describes one vehicle for a request body: ownership and company data, vehicle licence numbers,
 * dates and pictures, plate and type codes, load figures and transport permit data. Gson binds
 * each public field to the JSON key in its @SerializedName, and the getter and setter pairs only
 * read and write those fields. The two primitive long fields, id and companyId, are 0 when unset
 * and are always serialized. The String and Integer fields stay null until set and, with Gson's
 * default settings, are left out of the JSON. No field is validated or converted, so dates,
 * weights and codes go out exactly as the caller set them.
 */
package com.belvaro.driver.entity.req;

import com.google.gson.annotations.SerializedName;

public class VehicleReq {
    /**
     * 实际承运人
     */
    @SerializedName("actualCarrier")
    public String actualCarrier;

    /**
     * 营业执照编号
     */
    @SerializedName("businessLicenseNo")
    public String businessLicenseNo;

    /**
     * 车辆所属公司id
     */
    @SerializedName("companyId")
    public long companyId;

    /**
     * 社会信用代码
     */
    @SerializedName("creditCode")
    public String creditCode;

    /**
     * 发动机类型
     */
    @SerializedName("engineType")
    public Integer engineType;

    /**
     * 唯一id
     */
    @SerializedName(value = "id")
    public long id;

    /**
     * 识别码VIN
     */
    @SerializedName("identificationNumber")
    public String identificationNumber;

    /**
     * 发证日期
     */
    @SerializedName("licenceIssuanceDate")
    public String licenceIssuanceDate;

    /**
     * 发证机构
     */
    @SerializedName("licenceIssuanceOrgan")
    public String licenceIssuanceOrgan;

    /***
     * 注册日期
     */
    @SerializedName("licenceRegistrationDate")
    public String licenceRegistrationDate;

    /**
     * 行驶证编号
     */
    @SerializedName("licenseNo")
    public String licenseNo;

    /**
     * 行驶证图片
     */
    @SerializedName("licensePicture")
    public String licensePicture;

    /**
     * 行驶证反面图片
     */
    @SerializedName("licensePictureBack")
    public String licensePictureBack;

    /**
     * 载质量
     */
    @SerializedName("loadQuality")
    public String loadQuality;

    /**
     * 车牌颜色
     */
    @SerializedName("plateColor")
    public Integer plateColor;

    /**
     * 车牌编号
     */
    @SerializedName("plateNo")
    public String plateNo;

    /**
     * 备注信息
     */
    @SerializedName("remark")
    public String remark;

    /**
     * 总质量
     */
    @SerializedName("totalQuality")
    public String totalQuality;

    /***
     * 运输许可证有效期
     */
    @SerializedName("transportLicenseEndDate")
    public String transportLicenseEndDate;

    /**
     * 运输许可证编号
     */
    @SerializedName("transportLicenseNo")
    public String transportLicenseNo;

    /**
     * 运输许可证图片
     */
    @SerializedName("transportLicensePicture")
    public String transportLicensePicture;

    /**
     * 使用性质
     */
    @SerializedName("useType")
    public String useType;

    /**
     * 车辆所有人
     */
    @SerializedName("vehicleOwner")
    public String vehicleOwner;

    /**
     * 车辆类型
     */
    @SerializedName(value = "vehicleType")
    public Integer vehicleType;

    public String getActualCarrier() {
        return actualCarrier;
    }

    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    /**
     * Returns a primitive long, so 0 stands for both an unset company id and an explicit 0; there
     * is no null to tell them apart.
     */
    public long getCompanyId() {
        return companyId;
    }

    public String getCreditCode() {
        return creditCode;
    }

    /**
     * engineType, plateColor and vehicleType are boxed Integer codes, so these getters may return
     * null, and unboxing such a result to int throws a NullPointerException.
     */
    public Integer getEngineType() {
        return engineType;
    }

    /**
     * Like companyId, id is primitive, so a new request that never calls setId still sends id 0.
     */
    public long getId() {
        return id;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    /**
     * Reads licenceEndDate, which is declared at the end of the class; Java lets a method use a
     * field declared after it, so this getter and its setter behave like the others.
     */
    public String getLicenceEndDate() {
        return licenceEndDate;
    }

    public String getLicenceIssuanceDate() {
        return licenceIssuanceDate;
    }

    public String getLicenceIssuanceOrgan() {
        return licenceIssuanceOrgan;
    }

    public String getLicenceRegistrationDate() {
        return licenceRegistrationDate;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getLicensePicture() {
        return licensePicture;
    }

    /**
     * The front and back pictures of the licence are separate keys, while the transport permit has
     * only a single picture field.
     */
    public String getLicensePictureBack() {
        return licensePictureBack;
    }

    /**
     * loadQuality and totalQuality are text rather than numbers, so no unit or comparison between
     * them is applied here.
     */
    public String getLoadQuality() {
        return loadQuality;
    }

    public Integer getPlateColor() {
        return plateColor;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getTotalQuality() {
        return totalQuality;
    }

    /**
     * The transport permit carries only an end date, unlike the licence group, which also has
     * issuance and registration dates with no ordering check between them.
     */
    public String getTransportLicenseEndDate() {
        return transportLicenseEndDate;
    }

    public String getTransportLicenseNo() {
        return transportLicenseNo;
    }

    public String getTransportLicensePicture() {
        return transportLicensePicture;
    }

    public String getUseType() {
        return useType;
    }

    public String getVehicleOwner() {
        return vehicleOwner;
    }

    public Integer getVehicleType() {
        return vehicleType;
    }

    public void setActualCarrier(String actualCarrier) {
        this.actualCarrier = actualCarrier;
    }

    public void setBusinessLicenseNo(String businessLicenseNo) {
        this.businessLicenseNo = businessLicenseNo;
    }

    /**
     * Takes a primitive long, so unlike the String setters it cannot store null; the field always
     * holds some number.
     */
    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setEngineType(Integer engineType) {
        this.engineType = engineType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    /**
     * Writes the same field that the licenceEndDate key maps to, even though that field appears
     * after all the accessors.
     */
    public void setLicenceEndDate(String licenceEndDate) {
        this.licenceEndDate = licenceEndDate;
    }

    public void setLicenceIssuanceDate(String licenceIssuanceDate) {
        this.licenceIssuanceDate = licenceIssuanceDate;
    }

    public void setLicenceIssuanceOrgan(String licenceIssuanceOrgan) {
        this.licenceIssuanceOrgan = licenceIssuanceOrgan;
    }

    public void setLicenceRegistrationDate(String licenceRegistrationDate) {
        this.licenceRegistrationDate = licenceRegistrationDate;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setLicensePicture(String licensePicture) {
        this.licensePicture = licensePicture;
    }

    public void setLicensePictureBack(String licensePictureBack) {
        this.licensePictureBack = licensePictureBack;
    }

    public void setLoadQuality(String loadQuality) {
        this.loadQuality = loadQuality;
    }

    /**
     * Accepts null, which removes the plateColor key from the output under Gson's default
     * settings, the same as for the other Integer setters.
     */
    public void setPlateColor(Integer plateColor) {
        this.plateColor = plateColor;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    /**
     * Stores free text as given; no length or content limit is applied before it is serialized.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTotalQuality(String totalQuality) {
        this.totalQuality = totalQuality;
    }

    public void setTransportLicenseEndDate(String transportLicenseEndDate) {
        this.transportLicenseEndDate = transportLicenseEndDate;
    }

    public void setTransportLicenseNo(String transportLicenseNo) {
        this.transportLicenseNo = transportLicenseNo;
    }

    public void setTransportLicensePicture(String transportLicensePicture) {
        this.transportLicensePicture = transportLicensePicture;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public void setVehicleOwner(String vehicleOwner) {
        this.vehicleOwner = vehicleOwner;
    }

    public void setVehicleType(Integer vehicleType) {
        this.vehicleType = vehicleType;
    }

    /***
     * 许可证期
     */
    @SerializedName("licenceEndDate")
    public String licenceEndDate;
}
