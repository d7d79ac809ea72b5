package com.belvaro.support.core.modules.updater.listener;

import com.belvaro.support.core.modules.updater.model.UpdateModel;

/**
 * <li>ClassName: UpdateListener </li>
 * <li>Comment: 检查版本升级后的回调接口 </li>
 */
public interface UpdateListener
{

	/**
	 * 下载中
	 */
	public void onDownloading(Integer... values);

	/**
	 * 下载出错
	 */
	public void onDownloadError(String errorMessage);

	/**
	 * 下载完成
	 */
	public void onDownloadFinish();

	/**
	 * 检测出错
	 */
	public void onCheckError(String erroneousMessage);

	/**
	 * 检测到新版本
	 */
	public void onFoundNewVersion(UpdateModel updateModel);

	/**
	 * 没有检测到新版本
	 */
	public void onNoFoundNewVersion();

}
