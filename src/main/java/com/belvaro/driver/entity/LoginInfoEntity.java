/*
 * Holds a login response mapped by Gson: an account id, an access token with its timeout and a
 * refresh token with its timeout.
 */
package com.belvaro.driver.entity;

import com.google.gson.annotations.SerializedName;

public class LoginInfoEntity {


    @SerializedName("id")
    public int id;
    /**
     * Tokens are stored as the strings received, and absent keys leave them null.
     */
    @SerializedName("accessToken")
    public String accessToken;
    @SerializedName("refreshToken")
    public String refreshToken;
    /**
     * Both timeouts are longs kept as given, in whatever unit the JSON uses. Nothing here compares
     * them with the clock, and an absent key leaves 0.
     */
    @SerializedName("accessTokenTimeout")
    public long accessTokenTimeout;
    @SerializedName("refreshTokenTimeout")
    public long refreshTokenTimeout;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getAccessTokenTimeout() {
        return accessTokenTimeout;
    }

    public void setAccessTokenTimeout(long accessTokenTimeout) {
        this.accessTokenTimeout = accessTokenTimeout;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getRefreshTokenTimeout() {
        return refreshTokenTimeout;
    }

    public void setRefreshTokenTimeout(long refreshTokenTimeout) {
        this.refreshTokenTimeout = refreshTokenTimeout;
    }
}
