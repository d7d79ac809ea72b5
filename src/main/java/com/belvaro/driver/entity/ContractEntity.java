/*
 * Carries one contract record mapped by Gson from JSON: ids, the contract number, the two company
 * names, the secondCompanyCard string, a status object, a sign channel code, sign and expiry times
 * as text, the contractPath string, creator fields and a fail reason. Plain getters and setters
 * read and write the public fields with no checks. A static nested ContractStatusBean maps a desc
 * string and an int value as a separate pair. The outer class is Serializable, while the nested
 * class is not.
 */
package com.belvaro.driver.entity;

import com.belvaro.support.engine.entity.ValueDescEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContractEntity implements Serializable {
    /**
     * id is a long, but secondUserId and createUserId are ints. Numbers above Integer.MAX_VALUE
     * (2147483647) in those keys make Gson throw rather than wrap around.
     */
    @SerializedName("id")
    public long id; //	integer($int64) title: 运输协议ID
    @SerializedName("contractNo")
    public String contractNo; //	string title: 运输协议编号
    @SerializedName("firstCompanyName")
    public String firstCompanyName; //	string title: 甲方名称
    @SerializedName("secondCompanyName")
    public String secondCompanyName; //	string title: 乙方名称
    @SerializedName("secondCompanyCard")
    public String secondCompanyCard; //	string title: 乙方身份证号
    @SerializedName("secondUserId")
    public int secondUserId; //	integer($int32) title: 乙方用户ID
    /**
     * contractStatus is a ValueDescEntity and is null when the key is absent.
     */
    @SerializedName("contractStatus")
    public ValueDescEntity contractStatus;
    /**
     * signChannel is a raw int code, and an absent or null key gives 0.
     */
    @SerializedName("signChannel")
    public int signChannel; //	integer($int32) title: 合同签署通道
    /**
     * signTime and expireTime are strings, so comparing them requires parsing elsewhere; nothing
     * here relates the two.
     */
    @SerializedName("signTime")
    public String signTime; //	string title: 合同签署时间
    @SerializedName("expireTime")
    public String expireTime; //	string title: 合同过期时间
    @SerializedName("contractPath")
    public String contractPath; //	string title: 合同下载地址
    @SerializedName("createUser")
    public String createUser; //	string title: 创建人
    @SerializedName("createUserId")
    public int createUserId; //	integer($int32) title: 创建人ID
    /**
     * failReason stays null when the JSON omits it.
     */
    @SerializedName("failReason")
    public String failReason; //	string title: 签署失败原因

    public String getContractNo() {
        return contractNo;
    }

    public String getContractPath() {
        return contractPath;
    }

    /**
     * Returns the stored object as is, which may be null.
     */
    public ValueDescEntity getContractStatus() {
        return contractStatus;
    }

    public String getCreateUser() {
        return createUser;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getFailReason() {
        return failReason;
    }

    public String getFirstCompanyName() {
        return firstCompanyName;
    }

    public long getId() {
        return id;
    }

    public String getSecondCompanyCard() {
        return secondCompanyCard;
    }

    public String getSecondCompanyName() {
        return secondCompanyName;
    }

    public int getSecondUserId() {
        return secondUserId;
    }

    public int getSignChannel() {
        return signChannel;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setContractPath(String contractPath) {
        this.contractPath = contractPath;
    }

    public void setContractStatus(ValueDescEntity contractStatus) {
        this.contractStatus = contractStatus;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public void setFirstCompanyName(String firstCompanyName) {
        this.firstCompanyName = firstCompanyName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setSecondCompanyCard(String secondCompanyCard) {
        this.secondCompanyCard = secondCompanyCard;
    }

    public void setSecondCompanyName(String secondCompanyName) {
        this.secondCompanyName = secondCompanyName;
    }

    public void setSecondUserId(int secondUserId) {
        this.secondUserId = secondUserId;
    }

    public void setSignChannel(int signChannel) {
        this.signChannel = signChannel;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    /**
     * Declared static, so Gson or a caller can build it without an enclosing ContractEntity
     * instance.
     */
    public static class ContractStatusBean {
        /**
         * "desc": "string",
         * "value": 0
         */

        @SerializedName("desc")
        public String desc;
        /**
         * value is a primitive int, so a JSON null or a missing key leaves 0.
         */
        @SerializedName("value")
        public int value;

        public String getDesc() {
            return desc;
        }

        public int getValue() {
            return value;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
