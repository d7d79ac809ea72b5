/*
 * Pairs a ValueDescEntity enabled object with a plate number string, both filled by Gson. Unlike
 * most entities here it does not implement Serializable, so Java serialization of it throws
 * NotSerializableException.
 */
package com.belvaro.driver.entity;

import com.belvaro.support.engine.entity.ValueDescEntity;
import com.google.gson.annotations.SerializedName;

public class BindTrailerEntity {
    /**
     * title: 	是否绑定挂车
     * 车牌号
     */
    @SerializedName("enabled")
    public ValueDescEntity enabled; //	title: 	是否绑定挂车
    @SerializedName("plateNo")
    public String plateNo; //	string title: 		车牌号

    public ValueDescEntity getEnabled() {
        return enabled;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setEnabled(ValueDescEntity enabled) {
        this.enabled = enabled;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }
}
