/*
 * Pairs a tag string with a content string, read by Gson from the JSON keys tag and content;
 * either is null if its key is absent.
 */
package com.belvaro.driver.entity;

import com.google.gson.annotations.SerializedName;

public class QrImageEntity {

	@SerializedName("tag")
	public String tag;//标签
	@SerializedName("content")
	public String content;

	public String getContent() {
		return content;
	}

	public String getTag() {
		return tag;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
}
