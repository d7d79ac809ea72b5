/*
 * Builds a request carrying a face picture reference, a back picture reference and user details,
 * each bound to a JSON key by SerializedName.
 */
package com.belvaro.driver.entity.req;

import com.google.gson.annotations.SerializedName;

public class FrontBackOcrReq {

    @SerializedName("backPictureUrl")
    public String backPictureUrl;
    @SerializedName("facePictureUrl")
    public String facePictureUrl;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("reqSource")
    public String reqSource;
    @SerializedName("userId")
    public Long userId;
    @SerializedName("userName")
    public String userName;

    /**
     * Parameters come face first, then back, then the user id; both pictures are Strings, so
     * swapping the first two compiles and sends each under the other's key. nickName, reqSource
     * and userName stay null until set and are then omitted by Gson's default output.
     */
    public FrontBackOcrReq(String facePictureUrl, String backPictureUrl, Long id) {
        this.backPictureUrl = backPictureUrl;
        this.facePictureUrl = facePictureUrl;
        this.userId = id;

    }

    public String getBackPictureUrl() {
        return backPictureUrl;
    }

    public String getFacePictureUrl() {
        return facePictureUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getReqSource() {
        return reqSource;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setBackPictureUrl(String backPictureUrl) {
        this.backPictureUrl = backPictureUrl;
    }

    public void setFacePictureUrl(String facePictureUrl) {
        this.facePictureUrl = facePictureUrl;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setReqSource(String reqSource) {
        this.reqSource = reqSource;
    }

    /**
     * Replaces the id given to the constructor.
     */
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
