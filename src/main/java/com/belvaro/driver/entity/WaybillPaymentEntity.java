/*
 * Holds one waybill payment record as Gson reads it from JSON: each public field is bound to the
 * JSON key in its SerializedName, and the getters and setters only read and write those same
 * fields. Amounts are doubles, identifiers are longs, times and cargo quantities stay as raw
 * strings, and the unit and payment status arrive as nested ValueDescEntity and
 * ValueDescAppDescEntity objects. The class computes and checks nothing, so any link between
 * planned amount, real amount, unit price and freight is kept by whoever fills it. Because it
 * implements Serializable, an instance can also go through Java serialization.
 */
package com.belvaro.driver.entity;

import com.belvaro.support.engine.entity.ValueDescAppDescEntity;
import com.belvaro.support.engine.entity.ValueDescEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The fields are public as well as wrapped by accessors, and Gson sets fields directly by
 * reflection rather than through setters, so logic added to a setter would not run when JSON is
 * parsed. Java serialization writes cargoUnit and payStatus along with the rest, so both nested
 * types must be serializable whenever they are non-null, or writing throws
 * NotSerializableException.
 */
public class WaybillPaymentEntity implements Serializable {
    /**创建人*/
    @SerializedName("createUser")
    public String createUser;
    /**收款人ID*/
    @SerializedName("payeeInfoId")
    public long payeeInfoId;
    /**实际支付金额*/
    @SerializedName("payRealAmount")
    public double payRealAmount;
    /**发货时间*/
    @SerializedName("sendCargoTime")
    public String sendCargoTime;
    /**收款人身份证号码*/
    @SerializedName("payeeIdCard")
    public String payeeIdCard;
    /**实际接货时间*/
    @SerializedName("unloadCargoTime")
    public String unloadCargoTime;
    /**备注*/
    @SerializedName("remark")
    public String remark;
    /**凭证图片列表*/
    @SerializedName("payEvidencePic")
    public String payEvidencePic;
    /**实际接货数量*/
    @SerializedName("unloadCargoNumStr")
    public String unloadCargoNumStr;
    /**车牌号*/
    @SerializedName("plateNo")
    public String plateNo;
    /**接货司机*/
    @SerializedName("receiveUserName")
    public String receiveUserName;
    /**司机ID*/
    @SerializedName("driverId")
    public long driverId;
    /**放货司机*/
    @SerializedName("sendUserName")
    public String sendUserName;
    /**货运费*/
    @SerializedName("transportPrice")
    public double transportPrice;
    /**司机姓名*/
    @SerializedName("driverName")
    public String driverName;
    /**应支付总金额*/
    @SerializedName("planAmount")
    public double planAmount;
    /**收款人银行卡号*/
    @SerializedName("payeeBankCardNo")
    public String payeeBankCardNo;
    /**承运人ID*/
    @SerializedName("carrierUserId")
    public long carrierUserId;
    /**车船单价*/
    @SerializedName("transportUnitPrice")
    public double transportUnitPrice;
    /**付款时间*/
    @SerializedName("payTime")
    public String payTime;
    /**支付流水号*/
    @SerializedName("paySerialNo")
    public String paySerialNo;
    /**接货时间*/
    @SerializedName("loadCargoTime")
    public String loadCargoTime;
    /**运单单价单位*/
    @SerializedName("cargoUnit")
    public ValueDescEntity cargoUnit;
    /**承运人用户名*/
    @SerializedName("carrierUserName")
    public String carrierUserName;
    /**计划接货数量*/
    @SerializedName("loadCargoNumStr")
    public String loadCargoNumStr;
    /**放货人ID*/
    @SerializedName("sendUserId")
    public long sendUserId;
    /**最近一次支付状态变化操作人*/
    @SerializedName("payOperateUserName")
    public String payOperateUserName;
    /**编辑运单时间*/
    @SerializedName("updateTime")
    public String updateTime;
    /**收款人银行卡名称*/
    @SerializedName("payeeBankCardName")
    public String payeeBankCardName;
    /**收款人开户名*/
    @SerializedName("payeeAccountName")
    public String payeeAccountName;
    /**支付状态*/
    @SerializedName("payStatus")
    public ValueDescAppDescEntity payStatus;
    /**终止运单检查时间*/
    @SerializedName("billCheckTime")
    public String billCheckTime;
    /**接货人ID*/
    @SerializedName("receiveUserId")
    public long receiveUserId;
    /**最近一次支付状态变化时间*/
    @SerializedName("payOperateTime")
    public String payOperateTime;
    /**运单状态变更记录id*/
    @SerializedName("id")
    public long id;
    /**收款人的电话*/
    @SerializedName("payeePhone")
    public String payeePhone;
    /**运单号*/
    @SerializedName("waybillNo")
    public String waybillNo;
    /**司机电话*/
    @SerializedName("driverPhone")
    public String driverPhone;

    /**
     * Returned exactly as received; no date parsing or format check happens here, so callers must
     * handle null and whatever text format arrives.
     */
    public String getBillCheckTime() {
        return billCheckTime;
    }

    /**
     * Returns the nested unit object, or null when the JSON had no cargoUnit key, so callers
     * reading its parts must check for null first.
     */
    public ValueDescEntity getCargoUnit() {
        return cargoUnit;
    }

    /**
     * A primitive long, so a missing or JSON-null carrierUserId key leaves it at 0 instead of
     * null, and a 0 cannot be told apart from an absent value.
     */
    public long getCarrierUserId() {
        return carrierUserId;
    }

    public String getCarrierUserName() {
        return carrierUserName;
    }

    public String getCreateUser() {
        return createUser;
    }

    /**
     * Like the other long ids, this reads 0 when the key was missing.
     */
    public long getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    /**
     * Reads 0 when the id key is absent, so a 0 here does not prove that an id was sent.
     */
    public long getId() {
        return id;
    }

    /**
     * The planned quantity is kept as text; converting it to a number, and handling an empty or
     * non-numeric value, is left to the caller.
     */
    public String getLoadCargoNumStr() {
        return loadCargoNumStr;
    }

    public String getLoadCargoTime() {
        return loadCargoTime;
    }

    /**
     * This is a single String; splitting it into separate pictures would have to happen outside
     * this class.
     */
    public String getPayEvidencePic() {
        return payEvidencePic;
    }

    public String getPayOperateTime() {
        return payOperateTime;
    }

    public String getPayOperateUserName() {
        return payOperateUserName;
    }

    /**
     * A double, so a missing key gives 0.0, and amounts carry binary floating-point rounding, for
     * example 0.1 + 0.2 is not exactly 0.3; add or compare amounts with that in mind.
     */
    public double getPayRealAmount() {
        return payRealAmount;
    }

    public String getPaySerialNo() {
        return paySerialNo;
    }

    /**
     * Null when payStatus is absent from the JSON; the status value itself sits inside the nested
     * object.
     */
    public ValueDescAppDescEntity getPayStatus() {
        return payStatus;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayeeAccountName() {
        return payeeAccountName;
    }

    public String getPayeeBankCardName() {
        return payeeBankCardName;
    }

    public String getPayeeBankCardNo() {
        return payeeBankCardNo;
    }

    public String getPayeeIdCard() {
        return payeeIdCard;
    }

    public long getPayeeInfoId() {
        return payeeInfoId;
    }

    public String getPayeePhone() {
        return payeePhone;
    }

    /**
     * The planned total is stored apart from payRealAmount and this class never compares them, so
     * a shortfall or overpayment shows only by reading both.
     */
    public double getPlanAmount() {
        return planAmount;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public long getReceiveUserId() {
        return receiveUserId;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSendCargoTime() {
        return sendCargoTime;
    }

    public long getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    /**
     * Not derived from transportUnitPrice and a quantity; all three values are kept exactly as
     * sent.
     */
    public double getTransportPrice() {
        return transportPrice;
    }

    public double getTransportUnitPrice() {
        return transportUnitPrice;
    }

    /**
     * The actual received quantity as text, like loadCargoNumStr; the two quantities are never
     * compared here.
     */
    public String getUnloadCargoNumStr() {
        return unloadCargoNumStr;
    }

    public String getUnloadCargoTime() {
        return unloadCargoTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    /**
     * Setters store the argument as given, null included, with no validation; the same field can
     * also be written directly because it is public.
     */
    public void setBillCheckTime(String billCheckTime) {
        this.billCheckTime = billCheckTime;
    }

    /**
     * Stores the reference itself, so later changes to the passed object show through this entity.
     */
    public void setCargoUnit(ValueDescEntity cargoUnit) {
        this.cargoUnit = cargoUnit;
    }

    public void setCarrierUserId(long carrierUserId) {
        this.carrierUserId = carrierUserId;
    }

    public void setCarrierUserName(String carrierUserName) {
        this.carrierUserName = carrierUserName;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLoadCargoNumStr(String loadCargoNumStr) {
        this.loadCargoNumStr = loadCargoNumStr;
    }

    public void setLoadCargoTime(String loadCargoTime) {
        this.loadCargoTime = loadCargoTime;
    }

    public void setPayEvidencePic(String payEvidencePic) {
        this.payEvidencePic = payEvidencePic;
    }

    public void setPayOperateTime(String payOperateTime) {
        this.payOperateTime = payOperateTime;
    }

    public void setPayOperateUserName(String payOperateUserName) {
        this.payOperateUserName = payOperateUserName;
    }

    /**
     * Accepts any double, including negative values or NaN; no range is enforced.
     */
    public void setPayRealAmount(double payRealAmount) {
        this.payRealAmount = payRealAmount;
    }

    public void setPaySerialNo(String paySerialNo) {
        this.paySerialNo = paySerialNo;
    }

    /**
     * As with cargoUnit, the passed object is stored by reference, not copied.
     */
    public void setPayStatus(ValueDescAppDescEntity payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayeeAccountName(String payeeAccountName) {
        this.payeeAccountName = payeeAccountName;
    }

    public void setPayeeBankCardName(String payeeBankCardName) {
        this.payeeBankCardName = payeeBankCardName;
    }

    public void setPayeeBankCardNo(String payeeBankCardNo) {
        this.payeeBankCardNo = payeeBankCardNo;
    }

    public void setPayeeIdCard(String payeeIdCard) {
        this.payeeIdCard = payeeIdCard;
    }

    public void setPayeeInfoId(long payeeInfoId) {
        this.payeeInfoId = payeeInfoId;
    }

    public void setPayeePhone(String payeePhone) {
        this.payeePhone = payeePhone;
    }

    public void setPlanAmount(double planAmount) {
        this.planAmount = planAmount;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setReceiveUserId(long receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSendCargoTime(String sendCargoTime) {
        this.sendCargoTime = sendCargoTime;
    }

    public void setSendUserId(long sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public void setTransportPrice(double transportPrice) {
        this.transportPrice = transportPrice;
    }

    public void setTransportUnitPrice(double transportUnitPrice) {
        this.transportUnitPrice = transportUnitPrice;
    }

    public void setUnloadCargoNumStr(String unloadCargoNumStr) {
        this.unloadCargoNumStr = unloadCargoNumStr;
    }

    public void setUnloadCargoTime(String unloadCargoTime) {
        this.unloadCargoTime = unloadCargoTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The waybill number is only stored; no uniqueness or format rule is applied.
     */
    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
