/*
 * Plain data holder for one version record from the update check. UpdateService reads versionNo,
 * clientVersion, downloadUrl and updateContent straight from the public fields. The getters and
 * setters give the same values, except that the hash is reached through names spelled after the
 * JSON key.
 */
package com.belvaro.support.core.modules.updater.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response body of the appVersion/appLastInfo call, filled by Gson using the JSON keys named in
 * the annotations.
 */
public class AppVersionEntity
{

	/**
	 * Numbers are Integer wrappers, so a key missing from the JSON stays null rather than 0 and
	 * must be checked before unboxing.
	 */
	@SerializedName("id")
	public Integer id;
	/**
	 * UpdateService offers an update only when this is non-null and strictly above the installed
	 * versionCode, for example server 12 against installed 11; 12 against 12 offers nothing.
	 */
	@SerializedName("versionNo")
	public Integer versionNo;
	/**
	 * Shown after "V" in the update dialog title; when it is null the title has no version.
	 */
	@SerializedName("clientVersion")
	public String clientVersion;
	@SerializedName("clientType")
	public Integer clientType;
	@SerializedName("status")
	public Integer status;
	@SerializedName("createUserId")
	public Integer createUserId;
	@SerializedName("createUser")
	public String createUser;
	@SerializedName("updateUserId")
	public Integer updateUserId;
	@SerializedName("updateUser")
	public String updateUser;
	/**
	 * A null or empty value makes UpdateService stop without asking the user anything.
	 */
	@SerializedName("downloadUrl")
	public String downloadUrl;
	@SerializedName("applicationName")
	public String applicationName;
	/**
	 * The JSON key is fileMdFive while the Java field is fileMd5, so renaming the field is
	 * harmless but changing the annotation value stops the hash being read.
	 */
	@SerializedName("fileMdFive")
	public String fileMd5;
	/**
	 * Used directly as the update dialog's message.
	 */
	@SerializedName("updateContent")
	public String updateContent;

	/**
	 * 下载地址
	 */
	public String getDownloadUrl()
	{
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl)
	{
		this.downloadUrl = downloadUrl;
	}

	public String getApplicationName()
	{
		return applicationName;
	}

	public void setApplicationName(String applicationName)
	{
		this.applicationName = applicationName;
	}

	/**
	 * 文件的MD5值
	 */
	public String getFileMdFive()
	{
		return fileMd5;
	}

	/**
	 * Named after the JSON key rather than the field, but it writes fileMd5.
	 */
	public void setFileMdFive(String fileMdFive)
	{
		this.fileMd5 = fileMdFive;
	}

	public Integer getId()
	{
		return id;
	}

	public void setId(Integer id)
	{
		this.id = id;
	}

	public Integer getVersionNo()
	{
		return versionNo;
	}

	public void setVersionNo(Integer versionNo)
	{
		this.versionNo = versionNo;
	}

	public String getClientVersion()
	{
		return clientVersion;
	}

	public void setClientVersion(String clientVersion)
	{
		this.clientVersion = clientVersion;
	}

	public Integer getClientType()
	{
		return clientType;
	}

	public void setClientType(Integer clientType)
	{
		this.clientType = clientType;
	}


	public Integer getStatus()
	{
		return status;
	}

	public void setStatus(Integer status)
	{
		this.status = status;
	}

	public Integer getCreateUserId()
	{
		return createUserId;
	}

	public void setCreateUserId(Integer createUserId)
	{
		this.createUserId = createUserId;
	}

	public String getCreateUser()
	{
		return createUser;
	}

	public void setCreateUser(String createUser)
	{
		this.createUser = createUser;
	}

	public Integer getUpdateUserId()
	{
		return updateUserId;
	}

	public void setUpdateUserId(Integer updateUserId)
	{
		this.updateUserId = updateUserId;
	}

	public String getUpdateUser()
	{
		return updateUser;
	}

	public void setUpdateUser(String updateUser)
	{
		this.updateUser = updateUser;
	}


	public String getUpdateContent()
	{
		return updateContent;
	}

	public void setUpdateContent(String updateContent)
	{
		this.updateContent = updateContent;
	}

}
