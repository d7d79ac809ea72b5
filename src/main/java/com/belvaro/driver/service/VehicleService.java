/*
 * Declares Retrofit calls to view, list, add or edit, remove and look up vehicles by plate, and to
 * bind and page through trailers. Each call returns an unexecuted Call that is parsed into
 * DataResp, PaginationResp or BaseResp. List filters and trailer-binding data travel as a loose
 * Map<String, Object>.
 */
package com.belvaro.driver.service;

import com.belvaro.driver.entity.BindTrailerEntity;
import com.belvaro.driver.entity.VehicleDetailEntity;
import com.belvaro.driver.entity.VehicleEntity;
import com.belvaro.driver.entity.req.VehicleReq;
import com.belvaro.support.engine.entity.BaseResp;
import com.belvaro.support.engine.entity.DataResp;
import com.belvaro.support.engine.entity.PaginationResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Most calls are POSTs, even reads such as vehicleInfo and vehicleFindByPlate; only
 * bindTrailerPageList is a GET. Retrofit leaves a null plateNo, page or limit out of that query
 * string.
 */
public interface VehicleService {
    /**
     * 车辆信息详情
     *
     * @param id
     * @return
     */
    @POST("vehicle/info/{id}")
    Call<DataResp<VehicleDetailEntity>> vehicleInfo(@Path("id") long id);

    /**
     * 车辆信息列表
     *
     * @param map
     * @return
     */
    @POST("vehicle/app/pages")
    Call<PaginationResp<VehicleEntity>> getVehicleList(@Body Map<String, Object> map);

    /**
     * 删除车辆信息
     *
     * @param id
     * @return
     */
    @POST("vehicle/app/remove/{id}")
    Call<BaseResp> vehicleRemove(@Path("id") long id);

    /**
     * 车辆添加编辑
     *
     * @param req
     * @return
     */
    @POST("vehicle/app/saveOrUpdate")
    Call<BaseResp> vehicleAddUpdate(@Body VehicleReq req);

    /**
     * 根据车牌获取车辆信息
     */
    @POST("vehicle/findByPlate/{plateNo}")
    Call<DataResp<VehicleDetailEntity>> vehicleFindByPlate(@Path("plateNo") String plateNo);

    /**
     * 绑定挂车
     *
     * @return
     */
    @POST("vehicle/app/bindTrailer/{type}")
    Call<BaseResp> bindTrailer(
            @Path("type") int type,
            @Body Map<String, Object> map);

    /**
     * 挂车管理分页
     *
     * @param plateNo
     * @param page
     * @param limit
     * @return
     */
    @GET("vehicle/bindTrailerPage")
    Call<PaginationResp<BindTrailerEntity>> bindTrailerPageList(
            @Query("plateNo") String plateNo,
            @Query("page") Integer page,
            @Query("limit") Integer limit
    );
}
