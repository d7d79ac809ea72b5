/*
 * Carries one comment record as Gson maps it from JSON: ids, waybill and plate strings, driver
 * name and phone, the comment text and star level, and creator fields. Getters and setters read
 * and write the public fields with no checks, and the class is Serializable.
 */
package com.belvaro.driver.entity;

import com.belvaro.support.engine.entity.ValueDescEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentEntity implements Serializable {
    /**
     * id is a long while driverId and createUserId are ints. A JSON number beyond the int range in
     * those two keys makes Gson fail the whole parse.
     */
    @SerializedName("id")
    public long id; //	integer($int64) 评论id
    /**
     * type is a nested ValueDescEntity object that is null when the key is absent, so callers must
     * check it before reading it.
     */
    @SerializedName("type")
    public ValueDescEntity type;
    @SerializedName("waybillNo")
    public String waybillNo; //	string 运单号
    @SerializedName("plateNo")
    public String plateNo; //	string 车牌号
    @SerializedName("driverId")
    public int driverId; //	integer($int32) 司机id
    @SerializedName("driverName")
    public String driverName; //	string 司机姓名
    @SerializedName("driverPhone")
    public String driverPhone; //	string 司机手机号
    @SerializedName("commentContent")
    public String commentContent; //	string 评价内容
    /**
     * commentStarLevel is a plain int with no range check, either in parsing or in the setter. An
     * absent key means 0, which a caller cannot tell apart from a 0 that was sent.
     */
    @SerializedName("commentStarLevel")
    public int commentStarLevel; //	integer($int32) 评分
    @SerializedName("createUserId")
    public int createUserId; //	integer($int32) 创建人id
    @SerializedName("createUser")
    public String createUser; //	string 创建人
    @SerializedName("createAccountName")
    public String createAccountName; //	string 创建人登录账号
    /**
     * createTime is kept as text; no parsing or time-zone handling happens here.
     */
    @SerializedName("createTime")
    public String createTime; //	string 创建时间

    public String getCommentContent() {
        return commentContent;
    }

    public int getCommentStarLevel() {
        return commentStarLevel;
    }

    public String getCreateAccountName() {
        return createAccountName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public long getId() {
        return id;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public ValueDescEntity getType() {
        return type;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * Stores any int as given, including negatives; nothing bounds it.
     */
    public void setCommentStarLevel(int commentStarLevel) {
        this.commentStarLevel = commentStarLevel;
    }

    public void setCreateAccountName(String createAccountName) {
        this.createAccountName = createAccountName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public void setDriverId(int driverId) {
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

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setType(ValueDescEntity type) {
        this.type = type;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
