/*
 * Carries one feedback entry mapped by Gson between JSON and its public fields: the submitted
 * content and picture, a waybill number, who created it, and the deal user, time and content.
 * Platform, status and type are ValueDescEntity objects. Every other value is a string or number
 * stored as received, and the getters and setters only read or replace the matching field. Keys
 * missing from the JSON leave strings and objects null and the numeric ids at 0.
 */
package com.belvaro.driver.entity;

import com.belvaro.support.engine.entity.ValueDescEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 意见反馈实体类
 */
public class FeedBackEntity {

    /**
     * id is a long but createUserId is an int, so turning the id into the other type needs an
     * explicit narrowing cast.
     */
    @SerializedName("id")
    public long             id;
    @SerializedName("suggestContent")
    public String           suggestContent;
    @SerializedName("suggestPic")
    public String           suggestPic;
    /**
     * Platform, status and type are objects that stay null when the JSON omits their key, so read
     * their contents only after a null check.
     */
    @SerializedName("suggestPlatform")
    public ValueDescEntity  suggestPlatform;
    @SerializedName("suggestStatus")
    public ValueDescEntity  suggestStatus;
    @SerializedName("suggestType")
    public ValueDescEntity  suggestType;
    /**
     * waybillNo is a string, and an absent key leaves it null rather than empty.
     */
    @SerializedName("waybillNo")
    public String           waybillNo;
    @SerializedName("createUserId")
    public int              createUserId;
    @SerializedName("createUser")
    public String           createUser;
    @SerializedName("createAccountName")
    public String           createAccountName;
    /**
     * The deal fields stay null when the JSON carries no deal keys; this class never derives or
     * fills them.
     */
    @SerializedName("dealUser")
    public String           dealUser;
    @SerializedName("dealTime")
    public String           dealTime;
    @SerializedName("dealContent")
    public String           dealContent;
    /**
     * Creation and update times are raw strings with no parsing here.
     */
    @SerializedName("createTime")
    public String           createTime;
    @SerializedName("updateTime")
    public String           updateTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSuggestContent() {
        return suggestContent;
    }

    public void setSuggestContent(String suggestContent) {
        this.suggestContent = suggestContent;
    }

    public String getSuggestPic() {
        return suggestPic;
    }

    public void setSuggestPic(String suggestPic) {
        this.suggestPic = suggestPic;
    }

    public ValueDescEntity getSuggestPlatform() {
        return suggestPlatform;
    }

    public void setSuggestPlatform(ValueDescEntity suggestPlatform) {
        this.suggestPlatform = suggestPlatform;
    }

    public ValueDescEntity getSuggestStatus() {
        return suggestStatus;
    }

    public void setSuggestStatus(ValueDescEntity suggestStatus) {
        this.suggestStatus = suggestStatus;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getCreateAccountName() {
        return createAccountName;
    }

    public void setCreateAccountName(String createAccountName) {
        this.createAccountName = createAccountName;
    }

    public String getDealUser() {
        return dealUser;
    }

    public void setDealUser(String dealUser) {
        this.dealUser = dealUser;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getDealContent() {
        return dealContent;
    }

    public void setDealContent(String dealContent) {
        this.dealContent = dealContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The suggestType accessors sit apart from the other ValueDescEntity accessors but work the
     * same way, returning or replacing the stored reference.
     */
    public ValueDescEntity getSuggestType() {
        return suggestType;
    }

    public void setSuggestType(ValueDescEntity suggestType) {
        this.suggestType = suggestType;
    }
}
