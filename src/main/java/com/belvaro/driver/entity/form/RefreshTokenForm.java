/*
 * Wraps a single refresh token string so Gson writes it under the JSON key refreshToken; a null
 * token is omitted by default.
 */
package com.belvaro.driver.entity.form;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenForm {

	@SerializedName("refreshToken")
	public String refreshToken;

	public String getRefreshToken() {
		return refreshToken;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
	
	
}
