/*
 * Request form whose fields Gson writes under the keys fixed by each @SerializedName. The app id,
 * client type and platform start with preset defaults, so callers normally set only version and
 * versionNo.
 */
package com.belvaro.support.core.modules.updater.model;

import com.google.gson.annotations.SerializedName;

public class AppVersionForm
{
	@SerializedName("appInformationId")
	public long appInformationId=1518051829684895744L;
	@SerializedName("clientType")
	public Integer clientType=2;
	@SerializedName("platform")
	public String platform = "android";
	@SerializedName("version")
	public String version;
	/**
	 * version and versionNo have no default, and Gson skips null fields unless serializeNulls is
	 * enabled, so an unset value is left out of the JSON.
	 */
	@SerializedName("versionNo")
	public Integer versionNo;

	public long getAppInformationId() {
		return appInformationId;
	}

	public Integer getClientType() {
		return clientType;
	}

	public String getPlatform() {
		return platform;
	}

	public String getVersion() {
		return version;
	}

	public Integer getVersionNo() {
		return versionNo;
	}

	public void setAppInformationId(long appInformationId) {
		this.appInformationId = appInformationId;
	}

	public void setClientType(Integer clientType) {
		this.clientType = clientType;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVersionNo(Integer versionNo) {
		this.versionNo = versionNo;
	}
}
