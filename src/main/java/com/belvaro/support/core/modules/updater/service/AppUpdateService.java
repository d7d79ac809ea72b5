/*
 * Retrofit interface for one GET to appVersion/appLastInfo, resolved against the client's base
 * URL; a null clientType or versionNo leaves that query parameter out.
 */
package com.belvaro.support.core.modules.updater.service;

import com.belvaro.support.core.modules.updater.model.AppVersionEntity;
import com.belvaro.support.engine.entity.DataResp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppUpdateService
{
	@GET("appVersion/appLastInfo")
	 Call<DataResp<AppVersionEntity>> getAppVersion(@Query("clientType") Integer clientType, @Query("versionNo") Integer versionNo);
}
