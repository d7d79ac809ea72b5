/*
 * Gson target for an error body: a numeric code, a list of messages read from "message" or "msg",
 * and a full stack trace string.
 */
package com.belvaro.support.engine.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Using: 错误基础请求类
 */

public class ErrorBaseResp {
    @SerializedName("code")
    public int code;
    @SerializedName(value = "message", alternate = "msg")
    public List<String> message;
    @SerializedName("fullErrorStack")
    public String fullErrorStack;

}
