/*
 * Holds a user's account profile as Gson reads it from JSON. It covers id, username and password,
 * nickname, mobile, avatar, remark, last-login IP and time, and audit fields, with status and type
 * as nested ValueDescEntity objects. Every field is public, and the plain getters and setters add
 * no checks. The class is not Serializable, so Java serialization of an instance throws
 * NotSerializableException.
 */
package com.belvaro.driver.entity;

import com.belvaro.support.engine.entity.ValueDescEntity;
import com.google.gson.annotations.SerializedName;

/**
 * 用户个人信息
 */
public class UserInfoEntity {
    /**
     * id is a primitive long, so a missing or null id key leaves 0, and that 0 cannot be told
     * apart from an absent id.
     */
    @SerializedName("id")
    public long id;
    @SerializedName("username")
    public String username;
    /**
     * password is an ordinary non-transient field, so Gson includes it whenever this object is
     * converted back to JSON.
     */
    @SerializedName("password")
    public String password;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("mobile")
    public String mobile;
    /**
     * status and type are nested objects. A missing key leaves them null, so any code that
     * dereferences them needs a null check first.
     */
    @SerializedName("status")
    public ValueDescEntity status;
    @SerializedName("type")
    public ValueDescEntity type;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("remark")
    public String remark;
    /**
     * The login IP and time are raw Strings from the JSON; no address or date parsing is done.
     */
    @SerializedName("loginIp")
    public String loginIp;
    @SerializedName("loginTime")
    public String loginTime;
    @SerializedName("createUser")
    public String createUser;
    @SerializedName("updateUser")
    public String updateUser;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("updateTime")
    public String updateTime;

    public String getAvatar() {
        return avatar;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    /**
     * Returns 0 when the JSON had no id, because the field is primitive.
     */
    public long getId() {
        return id;
    }

    public String getLoginIp() {
        return loginIp;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getRemark() {
        return remark;
    }

    public ValueDescEntity getStatus() {
        return status;
    }

    public ValueDescEntity getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public String getUsername() {
        return username;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    /**
     * Takes a primitive long, so passing a null Long unboxes it and throws NullPointerException
     * before the setter body runs.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setLoginIp(String loginIp) {
        this.loginIp = loginIp;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(ValueDescEntity status) {
        this.status = status;
    }

    public void setType(ValueDescEntity type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
