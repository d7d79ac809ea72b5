/*
 * Common envelope for server replies; Gson fills code and message from the same-named JSON keys,
 * and DataResp extends it with a payload.
 */
package com.belvaro.support.engine.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Using:请求返回的基础类，code 为业务码（"2000"/"0" 为成功），message 为提示信息
 */
public class BaseResp implements Serializable {
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;

    public String getMessage() {
        return message;
    }
}
