/*
 * Holds one fee item, with its id, waybillId, type code and a description and amount as text,
 * which Gson fills from JSON and which BillEntity collects in its billFees list. It is
 * Serializable, so it can be serialized along with that bill.
 */
package com.belvaro.driver.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillFeeEntity implements Serializable {

    /**
     * "id": 0,
     * "feeDesc": "string",
     * "amount": "string",
     * "waybillId": 0,
     * "type": 0
     */
    @SerializedName("id")
    public long id; //	int64 title: 账单费用明细Id
    @SerializedName("feeDesc")
    public String feeDesc; //	string title: 费用项
    /**
     * amount is a string, not a number, so it must be parsed before fees are added up; an absent
     * key leaves null.
     */
    @SerializedName("amount")
    public String amount; //	string title: 费用值
    @SerializedName("waybillId")
    public int waybillId; //		int32 title: 运单Id
    /**
     * type is a raw int with no meaning assigned here, and an absent key means 0.
     */
    @SerializedName("type")
    public int type; //    账单费用类型

    public String getAmount() {
        return amount;
    }

    public String getFeeDesc() {
        return feeDesc;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getWaybillId() {
        return waybillId;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setFeeDesc(String feeDesc) {
        this.feeDesc = feeDesc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWaybillId(int waybillId) {
        this.waybillId = waybillId;
    }
}
