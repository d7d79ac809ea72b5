/*
 * Holds a comment for a waybill, mapped to JSON keys through SerializedName, with accessors that
 * only read and write the public fields.
 */
package com.belvaro.driver.entity.req;

import com.google.gson.annotations.SerializedName;

public class CommentReq {

    @SerializedName("commentContent")
    public String commentContent;
    @SerializedName("type")
    public Integer type;
    @SerializedName("commentStarLevel")
    public Integer commentStarLevel;
    @SerializedName("waybillNo")
    public String waybillNo;

    public String getCommentContent() {
        return commentContent;
    }

    public Integer getCommentStarLevel() {
        return commentStarLevel;
    }

    public Integer getType() {
        return type;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * Any Integer is accepted, null included; no range of star levels is enforced, and a null
     * level or type is left out of Gson's default output.
     */
    public void setCommentStarLevel(Integer commentStarLevel) {
        this.commentStarLevel = commentStarLevel;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }
}
