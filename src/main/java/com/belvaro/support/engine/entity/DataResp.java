/*
 * Adds a typed payload; Gson needs the full generic type, which UpdateService supplies through a
 * TypeToken.
 */
package com.belvaro.support.engine.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @Using:带数据的返回类
 */
public class DataResp<T> extends BaseResp {
    @SerializedName("data")
    public T data;

    public T getData() {
        return data;
    }
}
