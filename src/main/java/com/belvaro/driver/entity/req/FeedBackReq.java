/*
 * Holds one feedback entry, bound to JSON keys by SerializedName, with accessors that pass values
 * through unchanged.
 */
package com.belvaro.driver.entity.req;

import com.google.gson.annotations.SerializedName;

public class FeedBackReq {

    @SerializedName("suggestContent")
    public String suggestContent;
    @SerializedName("suggestPic")
    public String suggestPic;
    @SerializedName("suggestPlatform")
    public Integer suggestPlatform;
    @SerializedName("suggestType")
    public Integer suggestType;
    @SerializedName("waybillNo")
    public String waybillNo;

    public String getSuggestContent() {
        return suggestContent;
    }

    public String getSuggestPic() {
        return suggestPic;
    }

    public Integer getSuggestPlatform() {
        return suggestPlatform;
    }

    public Integer getSuggestType() {
        return suggestType;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setSuggestContent(String suggestContent) {
        this.suggestContent = suggestContent;
    }

    /**
     * suggestPic is a single string, so one or several picture references must be packed into it
     * by the caller.
     */
    public void setSuggestPic(String suggestPic) {
        this.suggestPic = suggestPic;
    }

    /**
     * Platform and type are Integer codes with no range check; when null, Gson omits them by
     * default, as it does a null waybillNo.
     */
    public void setSuggestPlatform(Integer suggestPlatform) {
        this.suggestPlatform = suggestPlatform;
    }

    public void setSuggestType(Integer suggestType) {
        this.suggestType = suggestType;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
