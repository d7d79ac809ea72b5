/*
 * Gathers what a bill upload sends for one waybill: an image reference, three weights and the
 * waybill's id, each bound to its JSON key by Gson. The getters and setters just pass values
 * through.
 */
package com.belvaro.driver.entity.req;

import com.google.gson.annotations.SerializedName;

public class UpLoadBillReq {

    @SerializedName("billImg")
    public String billImg;
    /**
     * Weights are kept as text, so no unit, number format or gross-minus-tare relation is checked
     * here; whatever string is set is sent as is.
     */
    @SerializedName("grossWeight")
    public String grossWeight;
    @SerializedName("netWeight")
    public String netWeight;
    @SerializedName("tareWeight")
    public String tareWeight;
    /**
     * A primitive long, so an unset waybill id goes out as 0 rather than being left out.
     */
    @SerializedName("waybillId")
    public long waybillId;

    public String getBillImg() {
        return billImg;
    }

    public String getGrossWeight() {
        return grossWeight;
    }

    public String getNetWeight() {
        return netWeight;
    }

    public String getTareWeight() {
        return tareWeight;
    }

    public long getWaybillId() {
        return waybillId;
    }

    public void setBillImg(String billImg) {
        this.billImg = billImg;
    }

    public void setGrossWeight(String grossWeight) {
        this.grossWeight = grossWeight;
    }

    public void setNetWeight(String netWeight) {
        this.netWeight = netWeight;
    }

    public void setTareWeight(String tareWeight) {
        this.tareWeight = tareWeight;
    }

    public void setWaybillId(long waybillId) {
        this.waybillId = waybillId;
    }
}
