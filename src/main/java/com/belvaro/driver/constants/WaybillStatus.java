/*
 * Defines six waybill states, codes 1 to 6, each with a display label, readable through getters
 * and changeable through setters.
 */
package com.belvaro.driver.constants;

/**
 * 运单状态 1：待接单，2：待发货，3：运输中，4：已运达，5：已拒单，6：已作废
 */
public enum WaybillStatus {
    PENDING(1, "待接单"),
    ACCEPTED(2, "待发货"),
    TRAN(3, "运输中"),
    COMPLETE(4, "已运达"),
    REJECT(5, "已拒单"),
    DROP(6, "已作废");
    /**
     * 状态码
     */
    public int value;
    /**
     * 描述
     */
    public String desc;

    WaybillStatus(int value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public static WaybillStatus[] getAllWaybillStatuses() {
        return new WaybillStatus[]{PENDING, ACCEPTED, TRAN, COMPLETE, REJECT, DROP};

    }

    public String getDesc() {
        return desc;
    }

    public int getValue() {
        return value;
    }

    /**
     * Changes the single shared enum constant, so a new label is seen everywhere that constant is
     * used.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
