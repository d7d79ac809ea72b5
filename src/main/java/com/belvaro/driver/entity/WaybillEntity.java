/*
 * Carries one waybill record, bound key by key to JSON through Gson's @SerializedName, with public
 * fields mirrored by plain getters and setters that neither check nor convert values. It holds the
 * vehicle, driver, material, sender, receiver and logistics identities, the two route ends,
 * timestamps, statuses and pricing inputs, but computes nothing from them. Missing keys leave
 * numeric ids, amounts and deleted at 0 and leave string and object fields null. operation is the
 * only Boolean wrapper, so it alone among the flags can be null. Being Serializable, it can go
 * through Java serialization only if its FreightRule and ValueDescEntity values serialize too.
 */
package com.belvaro.driver.entity;

import com.belvaro.support.engine.entity.ValueDescEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WaybillEntity implements Serializable{

    /**
     * A primitive long: a missing key reads as 0, which looks the same as a real id of 0.
     */
    @SerializedName("id")
    public long id;

    @SerializedName("waybillNo")
    public String waybillNo;                            //运单号

    @SerializedName("contractNo")
    public String contractNo;                            //合同号

    /**
     * vehicleId and plateNo are stored separately, and nothing here keeps them consistent with
     * each other or with any vehicle record.
     */
    @SerializedName("vehicleId")
    public long vehicleId;                            //车辆id

    @SerializedName("plateNo")
    public String plateNo;                            //车牌号

    /**
     * Driver details are held as plain copies in this object; setting them here writes only these
     * fields.
     */
    @SerializedName("driverId")
    public long driverId;                                //司机id

    @SerializedName("driverName")
    public String driverName;                        //司机名称

    @SerializedName("driverPhone")
    public String driverPhone;                        //司机电话

    @SerializedName("driverIdcardNo")
    public String driverIdcardNo;                    //司机身份证号

    /**
     * materialUnit is a ValueDescEntity while cargoNumber is a plain double, so showing a quantity
     * with its unit needs both fields.
     */
    @SerializedName("materialId")
    public long materialId;                            //物资id

    @SerializedName("materialName")
    public String materialName;                        //物资名称

    @SerializedName("materialUnit")
    public ValueDescEntity materialUnit;                    //物资单位
    @SerializedName("sendUser")
    public String sendUser;                            //发货人

    @SerializedName("sendUserPhone")
    public String sendUserPhone;                    //发货人电话

    /**
     * sendCompanyId is an int while receiveCompanyId is a long. Gson reads an int field with
     * JsonReader.nextInt, so a JSON number outside the int range makes parsing fail rather than
     * wrap around.
     */
    @SerializedName("sendCompanyId")
    public int sendCompanyId;                        //发货企业ID

    @SerializedName("sendCompany")
    public String sendCompany;                        //发货企业名称

    @SerializedName("receiveCompanyId")
    public long receiveCompanyId;                    //收货企业id

    @SerializedName("receiveCompany")
    public String receiveCompany;                    //收货企业名称

    @SerializedName("receiveUser")
    public String receiveUser;                        //收货人

    @SerializedName("receiveUserPhone")
    public String receiveUserPhone;                //收货人电话

    /**
     * A plain double, so a missing key gives 0.0. Decimal quantities are subject to binary
     * floating-point rounding; for example, 0.1 + 0.2 does not equal 0.3 exactly.
     */
    @SerializedName("cargoNumber")
    public double cargoNumber;                        //货量
    /**
     * Load, unload and receive times are unparsed strings in whatever format the server sends, so
     * ordering or comparing them needs parsing elsewhere.
     */
    @SerializedName("loadTime")
    public String loadTime;    //装运时间

    @SerializedName("unloadTime")
    public String unloadTime;    //卸货时间

    @SerializedName("receiveTime")
    public String receiveTime;    //收货时间

    @SerializedName("remark")
    public String remark;                            //备注

    /**
     * rejectReason and verifyRejectReason are separate fields, and nothing in this class chooses
     * between them or merges them.
     */
    @SerializedName("rejectReason")
    public String rejectReason;                    //拒单原因

    /**
     * waybillStatus, payStatus and contractStatus stay null when their keys are absent, so read
     * their contents only after a null check.
     */
    @SerializedName("waybillStatus")
    public ValueDescEntity waybillStatus;                //运单状态

    @SerializedName("payStatus")
    public ValueDescEntity payStatus;            //支付状态

    @SerializedName("contractStatus")
    public ValueDescEntity contractStatus;            //合同状态

    /**
     * A double like cargoNumber, defaulting to 0.0. This class never multiplies the two or applies
     * freightRule, so any freight total is computed outside it.
     */
    @SerializedName("unitPrice")
    public double unitPrice;                            //单价

    /**
     * An int rather than a boolean: Gson will not turn a JSON true or false into it, and a missing
     * key reads as 0.
     */
    @SerializedName("deleted")
    public int deleted;                                //是否删除

    /**
     * A boxed Boolean, so it has three states: true, false, and null when the key is missing.
     * Unboxing getOperation() straight into a boolean throws NullPointerException in the null
     * case.
     */
    @SerializedName("operation")
    public Boolean operation;

    @SerializedName("verifyRejectReason")
    public String verifyRejectReason;                    //审核拒绝原因

    /**
     * Held as a whole FreightRule object; none of its rules are applied anywhere in this class.
     */
    @SerializedName("freightRule")
    public FreightRule freightRule;                    //运费计算规则
    /**
     * Audit user ids default to 0 when absent, while the user names and times stay as strings.
     */
    @SerializedName("createUserId")
    public long createUserId;                            //创建人id

    @SerializedName("createUser")
    public String createUser;                            //创建人

    @SerializedName("createTime")
    public String createTime;                            //创建时间

    @SerializedName("updateUserId")
    public long updateUserId;                            //最后更新id

    @SerializedName("updateUser")
    public String updateUser;                            //最后更新人

    @SerializedName("updateTime")
    public String updateTime;
    /**
     * logisticsId and planId are ints like sendCompanyId, so they share its range limit when Gson
     * parses them.
     */
    @SerializedName("logisticsId")
    public int logisticsId;                            //物流公司ID

    @SerializedName("logisticsName")
    public String logisticsName;                        //物流公司名称
    @SerializedName("planId")
    public int planId;


    /**
     * Each route end is split into name, area, detail and coordinate strings, and the sender group
     * and receiver group mirror each other key for key.
     */
    @SerializedName("sendAddrName")
    public String sendAddrName;                    //发货地名称

    @SerializedName("sendAddrArea")
    public String sendAddrArea;

    @SerializedName("sendAddrDetail")
    public String sendAddrDetail;                    //详细地址

    /**
     * Coordinates stay as one unparsed string; nothing here splits them into parts or validates
     * them.
     */
    @SerializedName("sendAddrLal")
    public String sendAddrLal;                    //经纬度

    @SerializedName("receiveAddrName")
    public String receiveAddrName;                //收货地名称

    @SerializedName("receiveAddrArea")
    public String receiveAddrArea;                //收货地

    @SerializedName("receiveAddrDetail")
    public String receiveAddrDetail;                //详细地址

    @SerializedName("receiveAddrLal")
    public String receiveAddrLal;                //经纬度
    ///////////////// Normal Set/Get

    public double getCargoNumber() {
        // The getters and setters below only move values in and out of the public fields. They do
        // no validation, copying or defaulting, so every setter for a reference field accepts
        // null.
        return cargoNumber;
    }

    public String getContractNo() {
        return contractNo;
    }

    public ValueDescEntity getContractStatus() {
        return contractStatus;
    }


    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public int getDeleted() {
        return deleted;
    }

    public long getDriverId() {
        return driverId;
    }

    public String getDriverIdcardNo() {
        return driverIdcardNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public FreightRule getFreightRule() {
        return freightRule;
    }

    public long getId() {
        return id;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public int getLogisticsId() {
        return logisticsId;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public long getMaterialId() {
        return materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public ValueDescEntity getMaterialUnit() {
        return materialUnit;
    }

    /**
     * May return null; see the operation field for when that happens.
     */
    public Boolean getOperation() {
        return operation;
    }

    public ValueDescEntity getPayStatus() {
        return payStatus;
    }

    public int getPlanId() {
        return planId;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getReceiveAddrArea() {
        return receiveAddrArea;
    }

    public String getReceiveAddrDetail() {
        return receiveAddrDetail;
    }

    public String getReceiveAddrLal() {
        return receiveAddrLal;
    }

    public String getReceiveAddrName() {
        return receiveAddrName;
    }

    public String getReceiveCompany() {
        return receiveCompany;
    }

    public long getReceiveCompanyId() {
        return receiveCompanyId;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getReceiveUser() {
        return receiveUser;
    }

    public String getReceiveUserPhone() {
        return receiveUserPhone;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public String getRemark() {
        return remark;
    }

    public String getSendAddrArea() {
        return sendAddrArea;
    }

    public String getSendAddrDetail() {
        return sendAddrDetail;
    }

    public String getSendAddrLal() {
        return sendAddrLal;
    }

    public String getSendAddrName() {
        return sendAddrName;
    }

    public String getSendCompany() {
        return sendCompany;
    }

    public int getSendCompanyId() {
        return sendCompanyId;
    }

    public String getSendUser() {
        return sendUser;
    }

    public String getSendUserPhone() {
        return sendUserPhone;
    }

    /**
     * Returns 0.0 if the value was never set; no rounding is applied.
     */
    public double getUnitPrice() {
        return unitPrice;
    }

    public String getUnloadTime() {
        return unloadTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public long getUpdateUserId() {
        return updateUserId;
    }

    public long getVehicleId() {
        return vehicleId;
    }

    public String getVerifyRejectReason() {
        return verifyRejectReason;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public ValueDescEntity getWaybillStatus() {
        return waybillStatus;
    }

    public void setCargoNumber(double cargoNumber) {
        this.cargoNumber = cargoNumber;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setContractStatus(ValueDescEntity contractStatus) {
        this.contractStatus = contractStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    /**
     * Any int is stored as given; no range is enforced.
     */
    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public void setDriverIdcardNo(String driverIdcardNo) {
        this.driverIdcardNo = driverIdcardNo;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setFreightRule(FreightRule freightRule) {
        this.freightRule = freightRule;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public void setLogisticsId(int logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public void setMaterialUnit(ValueDescEntity materialUnit) {
        this.materialUnit = materialUnit;
    }

    /**
     * Passing null is allowed and puts the field back in its absent state.
     */
    public void setOperation(Boolean operation) {
        this.operation = operation;
    }

    public void setPayStatus(ValueDescEntity payStatus) {
        this.payStatus = payStatus;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setReceiveAddrArea(String receiveAddrArea) {
        this.receiveAddrArea = receiveAddrArea;
    }

    public void setReceiveAddrDetail(String receiveAddrDetail) {
        this.receiveAddrDetail = receiveAddrDetail;
    }

    public void setReceiveAddrLal(String receiveAddrLal) {
        this.receiveAddrLal = receiveAddrLal;
    }

    public void setReceiveAddrName(String receiveAddrName) {
        this.receiveAddrName = receiveAddrName;
    }

    public void setReceiveCompany(String receiveCompany) {
        this.receiveCompany = receiveCompany;
    }

    public void setReceiveCompanyId(long receiveCompanyId) {
        this.receiveCompanyId = receiveCompanyId;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setReceiveUser(String receiveUser) {
        this.receiveUser = receiveUser;
    }

    public void setReceiveUserPhone(String receiveUserPhone) {
        this.receiveUserPhone = receiveUserPhone;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSendAddrArea(String sendAddrArea) {
        this.sendAddrArea = sendAddrArea;
    }

    public void setSendAddrDetail(String sendAddrDetail) {
        this.sendAddrDetail = sendAddrDetail;
    }

    public void setSendAddrLal(String sendAddrLal) {
        this.sendAddrLal = sendAddrLal;
    }

    public void setSendAddrName(String sendAddrName) {
        this.sendAddrName = sendAddrName;
    }

    public void setSendCompany(String sendCompany) {
        this.sendCompany = sendCompany;
    }

    /**
     * Takes an int, so a caller holding a long company id must narrow it first, and a value
     * outside the int range changes when narrowed.
     */
    public void setSendCompanyId(int sendCompanyId) {
        this.sendCompanyId = sendCompanyId;
    }

    public void setSendUser(String sendUser) {
        this.sendUser = sendUser;
    }

    public void setSendUserPhone(String sendUserPhone) {
        this.sendUserPhone = sendUserPhone;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUnloadTime(String unloadTime) {
        this.unloadTime = unloadTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUpdateUserId(long updateUserId) {
        this.updateUserId = updateUserId;
    }

    public void setVehicleId(long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVerifyRejectReason(String verifyRejectReason) {
        this.verifyRejectReason = verifyRejectReason;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public void setWaybillStatus(ValueDescEntity waybillStatus) {
        this.waybillStatus = waybillStatus;
    }

}
