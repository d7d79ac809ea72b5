/*
 * Holds one driver's profile record, which Gson maps to and from JSON by binding each public field
 * to the key named in its @SerializedName annotation. Dates, picture references and identity
 * numbers are all plain strings, and nothing here parses, trims or checks them. Coded attributes
 * such as driving mode and qualification status are held as the shared ValueDescEntity type. Every
 * field is public and most also have a getter and setter, so callers may use either path, and both
 * reach the same storage. Keys absent from the JSON leave object fields null and primitive fields
 * at 0 or false.
 */
package com.belvaro.driver.entity;

import com.belvaro.support.engine.entity.ValueDescEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 司机信息实体类
 */
public class DriverInfoEntity {


    /**
     * Gson matches on the annotation string, not the Java name, so a field can be renamed safely,
     * but editing the string changes which JSON key fills it.
     */
    @SerializedName("signAccountId")
    public String signAccountId;
    /**
     * id and userId are primitive longs, so a record that lacks either key keeps 0, and a caller
     * cannot tell that apart from a real 0.
     */
    @SerializedName("id")
    public long   id;
    @SerializedName("userId")
    public long   userId;

    @SerializedName("driverName")
    public String driverName;         //真实姓名


    @SerializedName("username")
    public String username;
    /**
     * Mobile number, names and identity numbers are stored exactly as given, with no masking or
     * format check in this class.
     */
    @SerializedName("mobile")
    public String mobile;           //手机号码
    @SerializedName("idcardNo")
    public String idcardNo;           //身份证号码
    /**
     * idcardNoDes has its own key and is stored apart from idcardNo, and nothing in this class
     * keeps the two in step.
     */
    @SerializedName("idcardNoDes")
    public String idcardNoDes;           //身份证号码
    /**
     * The driving mode is typed as ValueDescEntity, not as the nested DrivingModelBean, so Gson
     * builds a ValueDescEntity for this key.
     */
    @SerializedName("drivingModel")
    public ValueDescEntity   drivingModel;     //驾驶模式
    @SerializedName("licenseNo")
    public String licenseNo;         //驾驶证号码
    @SerializedName("licenceIssuanceOrgan")
    public String licenceIssuanceOrgan;         //驾驶证发证机关
    /**
     * Licence dates, like every date here, are raw strings in whatever format the JSON supplies; a
     * caller must parse them elsewhere before checking validity.
     */
    @SerializedName("licenceStartDate")
    public String licenceStartDate;     //驾驶证有效期开始时间
    @SerializedName("licenceEndDate")
    public String licenceEndDate;       //驾驶证有效期结束时间
    @SerializedName("qualifiedNo")
    public String qualifiedNo;         //从业资格证号码
    /**
     * Picture fields hold strings only; this class does not load, resolve or check what they point
     * to.
     */
    @SerializedName("qualifiedPic")
    public String qualifiedPic;       //从业资格证照片
    @SerializedName("licensePic")
    public String licensePic;         //驾驶证照片
    @SerializedName("qualifiedEndDate")
    public String qualifiedEndDate;     //从业资格证有效期结束时间
    @SerializedName("idcardPic")
    public String idcardPic;       //身份证照片
    @SerializedName("idcardPicBack")
    public String idcardPicBack;       //身份证背面照片
    @SerializedName("idcardEndDate")
    public String idcardEndDate;     //身份证有效期结束时间
    @SerializedName("createUser")
    public String createUser;            //创建人
    @SerializedName("createTime")
    public String createTime;          //创建时间
    @SerializedName("updateUser")
    public String updateUser;         //更新人
    @SerializedName("updateTime")
    public String updateTime;           //更新时间
    @SerializedName("qualificationStatus")
    public ValueDescEntity qualificationStatus;          //从业资格证认证状态
    /**
     * companyId is an int, unlike the long id and userId, and an absent key leaves it at 0.
     */
    @SerializedName("companyId")
    public int    companyId;          // 所属车队id
    @SerializedName("companyName")
    public String companyName;        //所属车队name
    @SerializedName("remark")
    public String remark;
    @SerializedName("signSealData")
    public String signSealData;     //电子签章
    /**
     * overdueFlag is a primitive boolean, so an absent key reads as false, the same as an explicit
     * false.
     */
    @SerializedName("overdueFlag")
    public boolean overdueFlag;     //过期标识

    public String getSignAccountId() {
        return signAccountId;
    }

    public void setSignAccountId(String signAccountId) {
        this.signAccountId = signAccountId;
    }

    /**
     * The argument, named url, is stored unchanged in signSealData; the matching getter comes
     * after the overdue flag accessors.
     */
    public void setSignSealData(String url) {
        this.signSealData = url;
    }

    /**
     * Uses the JavaBean is-prefix for booleans and returns the stored flag as it is; it compares
     * no dates.
     */
    public boolean isOverdueFlag() {
        return overdueFlag;
    }

    public void setOverdueFlag(boolean overdueFlag) {
        this.overdueFlag = overdueFlag;
    }

    public String getSignSealData() {
        return signSealData;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public ValueDescEntity getQualificationStatus() {
        return qualificationStatus;
    }

    public void setQualificationStatus(ValueDescEntity qualificationStatus) {
        this.qualificationStatus = qualificationStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public void setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
    }

    public String getIdcardNoDes() {
        return idcardNoDes;
    }

    public void setIdcardNoDes(String idcardNoDes) {
        this.idcardNoDes = idcardNoDes;
    }

    public ValueDescEntity getDrivingModel() {
        return drivingModel;
    }

    public void setDrivingModel(ValueDescEntity drivingModel) {
        this.drivingModel = drivingModel;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public String getLicenceIssuanceOrgan() {
        return licenceIssuanceOrgan;
    }

    public void setLicenceIssuanceOrgan(String licenceIssuanceOrgan) {
        this.licenceIssuanceOrgan = licenceIssuanceOrgan;
    }

    public String getLicenceStartDate() {
        return licenceStartDate;
    }

    public void setLicenceStartDate(String licenceStartDate) {
        this.licenceStartDate = licenceStartDate;
    }

    public String getLicenceEndDate() {
        return licenceEndDate;
    }

    public void setLicenceEndDate(String licenceEndDate) {
        this.licenceEndDate = licenceEndDate;
    }

    public String getQualifiedNo() {
        return qualifiedNo;
    }

    public void setQualifiedNo(String qualifiedNo) {
        this.qualifiedNo = qualifiedNo;
    }

    public String getQualifiedPic() {
        return qualifiedPic;
    }

    /**
     * licensePic has this getter only, so code that sets it writes the public field directly.
     */
    public String getLicensePic() {
        return licensePic;
    }

    public void setQualifiedPic(String qualifiedPic) {
        this.qualifiedPic = qualifiedPic;
    }

    public String getQualifiedEndDate() {
        return qualifiedEndDate;
    }

    public void setQualifiedEndDate(String qualifiedEndDate) {
        this.qualifiedEndDate = qualifiedEndDate;
    }

    public String getIdcardPic() {
        return idcardPic;
    }

    public void setIdcardPic(String idcardPic) {
        this.idcardPic = idcardPic;
    }

    public String getIdcardPicBack() {
        return idcardPicBack;
    }

    public void setIdcardPicBack(String idcardPicBack) {
        this.idcardPicBack = idcardPicBack;
    }

    public String getIdcardEndDate() {
        return idcardEndDate;
    }

    public void setIdcardEndDate(String idcardEndDate) {
        this.idcardEndDate = idcardEndDate;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    /**
     * Holds a pair: an int code under the key value and its text under the key desc. Because it is
     * static, Gson or a caller can create it without a DriverInfoEntity instance.
     */
    public static class DrivingModelBean {// 驾车模式

        @SerializedName("value")
        public int value;
        @SerializedName("desc")
        public String desc;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    /**
     * Has the same shape as DrivingModelBean, an int value and a String desc, but it is a separate
     * type, so an instance of one cannot be assigned to the other.
     */
    public static class QualificationStatusBean {// 认证状态

        @SerializedName("value")
        public int    value;
        @SerializedName("desc")
        public String desc;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    public static class UserStatusBean {

    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }


}
