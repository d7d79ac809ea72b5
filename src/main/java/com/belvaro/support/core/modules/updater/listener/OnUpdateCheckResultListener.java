package com.belvaro.support.core.modules.updater.listener;

/**
 * <li>ClassName: OnUpdateCheckResultListener </li>
 * <li>Comment: 检查版本升级回调接口 </li>
 */
public interface OnUpdateCheckResultListener
{

	/**
	 * Called when the check itself fails, as distinct from finding no new version.
	 */
	public void onError(String erroneousMessage);

	/**
	 * @param hasNewVersion
	 *            true：检查到了新版本；false：未检查到新版本
	 */
	public void onSuccess(boolean hasNewVersion);

}
