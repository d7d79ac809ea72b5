/*
 * Carries one bill record parsed by Gson: identifiers, creator and updater strings, price and
 * amount figures as doubles, weights and the two bill image strings as text, and a list of
 * BillFeeEntity items. Values are kept exactly as sent, and no getter or setter computes, converts
 * or checks anything, so any relation between the weights or between the amounts comes from
 * whatever produced the JSON. The class is Serializable and so is BillFeeEntity, so the whole bill
 * can go through Java serialization when the list implementation is serializable too.
 */
package com.belvaro.driver.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BillEntity implements Serializable {
    /**运单详情账单*/
    @SerializedName("id")
    public long id; //	账单ID

    /**
     * The creator, updater and time fields are plain strings, and timestamps are not parsed, so
     * ordering bills by time means parsing the text elsewhere.
     */
    @SerializedName("createUser")
    public String createUser; //	string title: 创建人

    @SerializedName("createTime")
    public String createTime; //	string title: 创建时间

    @SerializedName("updateUser")
    public String updateUser; //	string title: 更新人

    @SerializedName("updateTime")
    public String updateTime; //	string title: 更新时间

    /**
     * waybillId is an int while id is a long. A JSON number beyond the int range makes Gson throw
     * a JsonSyntaxException for the whole bill instead of truncating the number.
     */
    @SerializedName("waybillId")
    public int waybillId; //	运单id

    /**
     * Prices and amounts are doubles, so an absent or JSON-null key leaves 0.0, and decimal
     * figures carry binary rounding: 0.1 + 0.2 sums to 0.30000000000000004.
     */
    @SerializedName("unitPrice")
    public double unitPrice; //	单价

    @SerializedName("lessPrice")
    public double lessPrice ; //	扣款金额

    /**
     * billStatus is a raw int code; this class gives its values no meaning, and an absent key
     * gives 0.
     */
    @SerializedName("billStatus")
    public int billStatus; //	账单状态

    @SerializedName("sendBillImg")
    public String sendBillImg; //	装货磅单

    @SerializedName("receiveBillImg")
    public String receiveBillImg; //	卸货磅单

    /**
     * The six weights are strings, not numbers, so they keep whatever formatting the JSON had and
     * must be parsed before any arithmetic; an absent key leaves null, not 0.
     */
    @SerializedName("sendGrossWeight")
    public String sendGrossWeight; //   装货点毛数（吨）

    @SerializedName("sendTareWeight")
    public String sendTareWeight; //	装货点皮数（吨）

    @SerializedName("sendNetWeight")
    public String sendNetWeight; //	装货点净数（吨）

    @SerializedName("receiveGrossWeight")
    public String receiveGrossWeight; //	卸货点毛数（吨）

    @SerializedName("receiveTareWeight")
    public String receiveTareWeight; //	卸货点皮数 （吨）

    @SerializedName("receiveNetWeight")
    public String receiveNetWeight; //	卸货点净数（吨）
    /**
     * The blank line after this annotation does not detach it, because an annotation binds to the
     * next declaration; it still applies to checkTime, and the same holds for the next four
     * fields.
     */
    @SerializedName("checkTime")

    public String checkTime; //	结算时间
    /**
     * The formula and its description are stored as text only; nothing here evaluates the formula
     * against unitPrice or the weights.
     */
    @SerializedName("freightAmountFormula")

    public String freightAmountFormula; //	运费公式
    @SerializedName("freightAmountFormulaDesc")

    public String freightAmountFormulaDesc; //	运费公式说明
    /**
     * payAmount and transportAmount are independent fields; no code here derives one from the
     * other or from lessPrice.
     */
    @SerializedName("payAmount")

    public double payAmount; //	实际打款金额
    @SerializedName("transportAmount")

    public double transportAmount; //	运费金额
    //账单自定义费用
    public List<BillFeeEntity> billFees;
    /**
     * settleNum is a string, so leading zeros or non-digit characters survive parsing unchanged.
     */
    @SerializedName("settleNum")
    public String settleNum;  //运输协议结算号

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes show up in this
     * bill; it may be null.
     */
    public List<BillFeeEntity> getBillFees() {
        return billFees;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getFreightAmountFormula() {
        return freightAmountFormula;
    }

    public String getFreightAmountFormulaDesc() {
        return freightAmountFormulaDesc;
    }

    public long getId() {
        return id;
    }

    public double getLessPrice() {
        return lessPrice;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getReceiveBillImg() {
        return receiveBillImg;
    }

    public String getReceiveGrossWeight() {
        return receiveGrossWeight;
    }

    public String getReceiveNetWeight() {
        return receiveNetWeight;
    }

    public String getReceiveTareWeight() {
        return receiveTareWeight;
    }

    public String getSendBillImg() {
        return sendBillImg;
    }

    public String getSendGrossWeight() {
        return sendGrossWeight;
    }

    public String getSendNetWeight() {
        return sendNetWeight;
    }

    public String getSendTareWeight() {
        return sendTareWeight;
    }

    public String getSettleNum() {
        return settleNum;
    }

    public double getTransportAmount() {
        return transportAmount;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public int getWaybillId() {
        return waybillId;
    }

    public void setBillFees(List<BillFeeEntity> billFees) {
        this.billFees = billFees;
    }

    public void setBillStatus(int billStatus) {
        this.billStatus = billStatus;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setFreightAmountFormula(String freightAmountFormula) {
        this.freightAmountFormula = freightAmountFormula;
    }

    public void setFreightAmountFormulaDesc(String freightAmountFormulaDesc) {
        this.freightAmountFormulaDesc = freightAmountFormulaDesc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLessPrice(double lessPrice) {
        this.lessPrice = lessPrice;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public void setReceiveBillImg(String receiveBillImg) {
        this.receiveBillImg = receiveBillImg;
    }

    public void setReceiveGrossWeight(String receiveGrossWeight) {
        this.receiveGrossWeight = receiveGrossWeight;
    }

    public void setReceiveNetWeight(String receiveNetWeight) {
        this.receiveNetWeight = receiveNetWeight;
    }

    public void setReceiveTareWeight(String receiveTareWeight) {
        this.receiveTareWeight = receiveTareWeight;
    }

    public void setSendBillImg(String sendBillImg) {
        this.sendBillImg = sendBillImg;
    }

    public void setSendGrossWeight(String sendGrossWeight) {
        this.sendGrossWeight = sendGrossWeight;
    }

    public void setSendNetWeight(String sendNetWeight) {
        this.sendNetWeight = sendNetWeight;
    }

    public void setSendTareWeight(String sendTareWeight) {
        this.sendTareWeight = sendTareWeight;
    }

    public void setSettleNum(String settleNum) {
        this.settleNum = settleNum;
    }

    public void setTransportAmount(double transportAmount) {
        this.transportAmount = transportAmount;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setWaybillId(int waybillId) {
        this.waybillId = waybillId;
    }
}
