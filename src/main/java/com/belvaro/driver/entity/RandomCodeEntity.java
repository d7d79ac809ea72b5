/*
 * Holds one random-code record from JSON (an id, a tenant id, created and updated times, and the
 * code itself), all kept as Strings by Gson.
 */
package com.belvaro.driver.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @描述:随机码实体
 */

public class RandomCodeEntity {
	/**
	 * id is a String here, unlike the Long ids in PlanEntity. Gson converts a numeric JSON id to
	 * its text, so 42 is stored as "42".
	 */
	@SerializedName("id")
	public String id;
	@SerializedName("tenantId")
	public String tenantId;
	@SerializedName("createdTime")
	public String createdTime;
	@SerializedName("updatedTime")
	public String updatedTime;
	@SerializedName("randomCode")
	public String randomCode;

	public String getCreatedTime() {
		return createdTime;
	}

	public String getId() {
		return id;
	}

	public String getRandomCode() {
		return randomCode;
	}

	public String getTenantId() {
		return tenantId;
	}

	public String getUpdatedTime() {
		return updatedTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRandomCode(String randomCode) {
		this.randomCode = randomCode;
	}

	public void setTenantId(String tenantId) {
		this.tenantId = tenantId;
	}

	public void setUpdatedTime(String updatedTime) {
		this.updatedTime = updatedTime;
	}
}
