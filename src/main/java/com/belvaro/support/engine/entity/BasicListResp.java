/*
 * Response wrapper that adds a typed list payload to BaseResp, which Gson fills into datas from
 * the JSON key "data".
 */
package com.belvaro.support.engine.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Using:List集合请求失败或成功返回最基础的类
 */

public class BasicListResp<TData> extends BaseResp {

    @SerializedName("data")
    public List<TData> datas;

    public List<TData> getDatas() {
        return datas;
    }

    public void setDatas(List<TData> datas) {
        this.datas = datas;
    }
}
