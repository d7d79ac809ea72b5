/*
 * Holds an access token and refresh token pair read from JSON by Gson. Both are plain Strings and
 * are null when their key is missing.
 */
package com.belvaro.driver.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @描述:刷新token实体
 */

public class RefreshTokenEntity {

	@SerializedName("accessToken")
	public String accessToken;

	@SerializedName("refreshToken")
	public String refreshToken;

	public String getAccessToken() {
		return accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
}
