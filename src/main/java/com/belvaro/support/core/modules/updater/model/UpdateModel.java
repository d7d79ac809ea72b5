/*
 * Mutable holder describing an available update, the object handed to
 * UpdateListener.onFoundNewVersion. It implements Serializable, and every field is a String, int
 * or boolean, so instances can be written with Java serialization as they are.
 */
package com.belvaro.support.core.modules.updater.model;

import java.io.Serializable;

/**
 * <li>ClassName：UpdateModel </li>
 * <li>Comment：更新实体 </li>
 */
public class UpdateModel implements Serializable
{

	/**
	 * 更新版本名称
	 */
	public String versionName;
	/**
	 * 更新版本号
	 */
	public int versionCode;
	/**
	 * 文件大小
	 */
	public String fileSize;
	/**
	 * 版本更新描述
	 */
	public String versionDesc;
	/**
	 * 发布日期
	 */
	public String releaseDate;
	/**
	 * 是否强制更新
	 */
	public boolean required;
	/**
	 * 版本下载链接
	 */
	public String apkUrl;

	public String getVersionName()
	{
		return versionName;
	}

	public void setVersionName(String versionName)
	{
		this.versionName = versionName;
	}

	public int getVersionCode()
	{
		return versionCode;
	}

	public void setVersionCode(int versionCode)
	{
		this.versionCode = versionCode;
	}

	public String getVersionDesc()
	{
		return versionDesc;
	}

	public void setVersionDesc(String versionDesc)
	{
		this.versionDesc = versionDesc;
	}

	public String getReleaseDate()
	{
		return releaseDate;
	}

	public void setReleaseDate(String releaseDate)
	{
		this.releaseDate = releaseDate;
	}

	/**
	 * The boolean getter uses the is- prefix. An unset model reports false here and 0 from
	 * getVersionCode, the Java field defaults.
	 */
	public boolean isRequired()
	{
		return required;
	}

	public String getFileSize() {
		return fileSize;
	}

	/**
	 * The file size is kept as text, so this class applies no unit or number formatting.
	 */
	public void setFileSize(String fileSize) {
		this.fileSize = fileSize;
	}

	public void setRequired(boolean required)
	{
		this.required = required;
	}

	public String getApkUrl()
	{
		return apkUrl;
	}

	public void setApkUrl(String apkUrl)
	{
		this.apkUrl = apkUrl;
	}
}
