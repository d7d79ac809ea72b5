/*
 * Holds the single string an upload response returns, which Gson reads from "value", "image" or
 * "url".
 */
package com.belvaro.support.engine.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @Using:文件上传回调数据类
 */
public  class UploadFileData {
    @SerializedName(value = "value",alternate = {"image","url"})
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
