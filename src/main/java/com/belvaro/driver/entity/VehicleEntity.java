/*
 * Holds one vehicle record decoded from JSON by Gson, with each field bound to its key by
 * @SerializedName. The same public fields are also reachable through plain getters and setters, so
 * callers may use either route and both read and write the same storage. Only isGua derives
 * anything: it reads the plate through getPlateNo and tests its last character. When a key is
 * missing from the JSON, primitives keep their defaults (id 0, overdueFlag false) and every
 * reference field stays null.
 */
package com.belvaro.driver.entity;

import com.blankj.utilcode.util.StringUtils;
import com.belvaro.support.engine.entity.ValueDescEntity;
import com.google.gson.annotations.SerializedName;

public class VehicleEntity {

    /**
     * A primitive long, so a record with no id key reads as 0 rather than null, and that 0 looks
     * the same as a real id of 0.
     */
    @SerializedName("id")
    public long id;

    @SerializedName("remark")
    public String remark;

    /**
     * This field and the two weight fields below are kept as raw strings and nothing here parses
     * them. Any numeric use of totalQuality or loadQuality must parse them first and must handle
     * null or non-numeric text.
     */
    @SerializedName("stopReason")
    public String stopReason;
    //总重量
    @SerializedName("totalQuality")
    public String  totalQuality;
    //实载量
    @SerializedName("loadQuality")
    public String  loadQuality;
    //是否过期
    @SerializedName("overdueFlag")
    public boolean overdueFlag;
    /**
     * Audit user names and timestamps stay as the server's strings, and this class does no date
     * parsing on them.
     */
    @SerializedName("createUser")
    public String createUser;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("updateUser")
    public String updateUser;
    @SerializedName("updateTime")
    public String  updateTime;

    /**
     * isGua reads this field; a null or empty plate makes isGua return false.
     */
    @SerializedName("plateNo")
    public String  plateNo;        //车牌号

    /**
     * Each ValueDescEntity field stays null when its key is missing, so check it for null before
     * reading its contents.
     */
    @SerializedName("qualificationStatus")
    public ValueDescEntity qualificationStatus;
    @SerializedName("status")
    public ValueDescEntity status;

    @SerializedName("vehicleType")
    public ValueDescEntity vehicleType;    //车辆类型
    @SerializedName("engineType")
    public ValueDescEntity engineType;        //发动机型号
    @SerializedName("plateColor")
    public ValueDescEntity plateColor;
    @SerializedName("vehicleOwner")
    public String vehicleOwner;    //车主姓名
    /**
     * Licence and transport licence dates stay as strings, and this class neither parses nor
     * compares them.
     */
    @SerializedName("licenceEndDate")
    public String licenceEndDate;    //行驶证有效期
    @SerializedName("useType")
    public String useType;        //使用性质
    @SerializedName("identificationNumber")
    public String identificationNumber; //车辆识别号
    @SerializedName("licenceRegistrationDate")
    public String licenceRegistrationDate; //注册日期
    @SerializedName("licenceIssuanceDate")
    public String licenceIssuanceDate;    //发证日期
    @SerializedName("licenceIssuanceOrgan")
    public String licenceIssuanceOrgan; //发证机关
    @SerializedName("licenseNo")
    public String licenseNo;        //行驶证号
    /**
     * Picture fields hold strings only; nothing here loads or checks them.
     */
    @SerializedName("licensePicture")
    public String licensePicture;    //行驶证正面图片
    @SerializedName("licensePictureBack")
    public String licensePictureBack;//行驶证反面图片
    @SerializedName("transportLicenseEndDate")
    public String transportLicenseEndDate;
    @SerializedName("transportLicenseNo")
    public String transportLicenseNo;
    @SerializedName("transportLicensePicture")
    public String transportLicensePicture; //道路运输证


    @SerializedName("actualCarrier")
    public String actualCarrier;
    /**
     * This is stored apart from plateNo; isGua never consults it and looks only at plateNo.
     */
    @SerializedName("bindTrailerPlateNo")
    public String bindTrailerPlateNo;
    @SerializedName("businessLicenseNo")
    public String businessLicenseNo;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("creditCode")
    public String creditCode;

    //车挂标识
    public boolean isGua(){
        // The isNotEmpty check runs first, so a null plate returns false instead of throwing on
        // endsWith, because && stops before the second getPlateNo call. For example, a plate
        // ending in 挂 gives true, the same plate without that last character gives false, and an
        // empty string gives false. Only the final character is tested, so a 挂 anywhere earlier in
        // the plate does not count.
        return StringUtils.isNotEmpty(getPlateNo()) &&getPlateNo().endsWith("挂");
    }

    /**
     * The accessors below only read or write the matching public field. They add no checks, copies
     * or defaults, so any setter for a reference field will store null.
     */
    public String getActualCarrier() {
        return actualCarrier;
    }

    public String getBindTrailerPlateNo() {
        return bindTrailerPlateNo;
    }

    public String getBusinessLicenseNo() {
        return businessLicenseNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCreditCode() {
        return creditCode;
    }

    public ValueDescEntity getEngineType() {
        return engineType;
    }

    /**
     * Returns 0 when the JSON had no id key.
     */
    public long getId() {
        return id;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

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

    public String getLicensePictureBack() {
        return licensePictureBack;
    }

    public String getLoadQuality() {
        return loadQuality;
    }

    public ValueDescEntity getPlateColor() {
        return plateColor;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public ValueDescEntity getQualificationStatus() {
        return qualificationStatus;
    }

    public String getRemark() {
        return remark;
    }

    public ValueDescEntity getStatus() {
        return status;
    }

    public String getStopReason() {
        return stopReason;
    }

    public String getTotalQuality() {
        return totalQuality;
    }

    public String getTransportLicenseEndDate() {
        return transportLicenseEndDate;
    }

    public String getTransportLicenseNo() {
        return transportLicenseNo;
    }

    public String getTransportLicensePicture() {
        return transportLicensePicture;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public String getUseType() {
        return useType;
    }

    public String getVehicleOwner() {
        return vehicleOwner;
    }

    public ValueDescEntity getVehicleType() {
        return vehicleType;
    }

    /**
     * Returns false both when the server sent false and when the key was absent.
     */
    public boolean isOverdueFlag() {
        return overdueFlag;
    }

    public void setActualCarrier(String actualCarrier) {
        this.actualCarrier = actualCarrier;
    }

    public void setBindTrailerPlateNo(String bindTrailerPlateNo) {
        this.bindTrailerPlateNo = bindTrailerPlateNo;
    }

    public void setBusinessLicenseNo(String businessLicenseNo) {
        this.businessLicenseNo = businessLicenseNo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setEngineType(ValueDescEntity engineType) {
        this.engineType = engineType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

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
     * Stores the flag as given; nothing here recomputes it from licenceEndDate or
     * transportLicenseEndDate.
     */
    public void setOverdueFlag(boolean overdueFlag) {
        this.overdueFlag = overdueFlag;
    }

    public void setPlateColor(ValueDescEntity plateColor) {
        this.plateColor = plateColor;
    }

    /**
     * This is the field isGua tests, so changing it here changes isGua's result on the next call.
     */
    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setQualificationStatus(ValueDescEntity qualificationStatus) {
        this.qualificationStatus = qualificationStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(ValueDescEntity status) {
        this.status = status;
    }

    public void setStopReason(String stopReason) {
        this.stopReason = stopReason;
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

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    public void setVehicleOwner(String vehicleOwner) {
        this.vehicleOwner = vehicleOwner;
    }

    public void setVehicleType(ValueDescEntity vehicleType) {
        this.vehicleType = vehicleType;
    }
}
