/*
 * Groups the parts of one waybill view, namely the waybill, its bill, its payment and its comment
 * log, as Gson fills them from one JSON object. It derives one flag, isCommented, from the comment
 * log.
 */
package com.belvaro.driver.entity;

import com.belvaro.support.engine.utils.NumberUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WaybillDetailEntity implements Serializable{

    @SerializedName("waybill")
    public WaybillEntity waybill ;

    @SerializedName("bill")
    public BillEntity bill;


    @SerializedName("waybillPayment")
    public WaybillPaymentEntity waybillPayment;

    @SerializedName("commentLog")
    public CommentEntity commentLog;


    public BillEntity getBill() {
        return bill;
    }

    public CommentEntity getCommentLog() {
        return commentLog;
    }

    public WaybillEntity getWaybill() {
        return waybill;
    }

    public WaybillPaymentEntity getWaybillPayment() {
        return waybillPayment;
    }

    //是否已评论
    public boolean isCommented() {
        // The null check comes first, so a missing commentLog gives false without calling getId.
        // Otherwise the result is whatever NumberUtils.isNotZero returns for the comment's id.
        return commentLog !=null && NumberUtils.isNotZero(commentLog.getId());
    }

    public void setBill(BillEntity bill) {
        this.bill = bill;
    }

    public void setWaybill(WaybillEntity waybill) {
        this.waybill = waybill;
    }

    public void setWaybillPayment(WaybillPaymentEntity waybillPayment) {
        this.waybillPayment = waybillPayment;
    }
}
