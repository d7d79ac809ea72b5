/*
 * Pairs two UpLoadBillReq objects sent under the JSON keys loadInfo and unloadInfo; either may be
 * left null, and Gson then omits that key by default.
 */
package com.belvaro.driver.entity.req;

import com.google.gson.annotations.SerializedName;

public class ChangWaybillBillReq {

    @SerializedName("loadInfo")
    public UpLoadBillReq loadInfo;
    @SerializedName("unloadInfo")
    public UpLoadBillReq unloadInfo;

    public UpLoadBillReq getLoadInfo() {
        return loadInfo;
    }

    public UpLoadBillReq getUnloadInfo() {
        return unloadInfo;
    }

    public void setLoadInfo(UpLoadBillReq loadInfo) {
        this.loadInfo = loadInfo;
    }

    public void setUnloadInfo(UpLoadBillReq unloadInfo) {
        this.unloadInfo = unloadInfo;
    }


}
