package com.belvaro.driver.service;

import com.belvaro.driver.entity.ContractEntity;
import com.belvaro.driver.entity.ScanToWaybillEntity;
import com.belvaro.driver.entity.WaybillDetailEntity;
import com.belvaro.driver.entity.WaybillEntity;
import com.belvaro.driver.entity.req.ChangWaybillBillReq;
import com.belvaro.driver.entity.req.PageMapReq;
import com.belvaro.driver.entity.req.UpLoadBillReq;
import com.belvaro.support.engine.entity.BaseResp;
import com.belvaro.support.engine.entity.DataResp;
import com.belvaro.support.engine.entity.PaginationResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 运单详情相关接口
 */
@SuppressWarnings("MagicConstant")
public interface WaybillService {

    /**
     * 运单列表
     *
     * @param req
     * @return
     */
    @POST("waybill/driver/pages")
    Call<PaginationResp<WaybillEntity>> getWaybillList(@Body PageMapReq req);

    /**
     * 运单详情
     *
     * @param id
     * @return
     */
    @Headers({"AccessSource:app"})
    @POST("waybill/info/{id}")
    Call<DataResp<WaybillDetailEntity>> getWaybillInfo(@Path("id") long id);

    /**
     * 承接运单
     *
     * @param id
     * @param type
     * @param remark
     * @return
     */
    @GET("waybill/accept/{id}/{type}")
    Call<DataResp<ContractEntity>> acceptWaybill(
            @Path("id") long id,
            @Path("type") long type,
            @Query("remark") String remark
    );

    /**
     * 取消or拒绝运单
     *
     * @param id
     * @param type
     * @return
     */
    @POST("waybill/accept/{id}/{type}")
    Call<BaseResp> rejectWaybill(
            @Path("id") long id,
            @Path("type") long type
    );


    /**
     * 运单状态修改
     *
     * @param req
     * @return
     */
    @POST("waybill/changWaybillBill")
    Call<BaseResp> changWaybillBill(@Body ChangWaybillBillReq req);

    /**
     * 提货
     *
     * @return
     */
    @POST("waybill/load")
    Call<BaseResp> waybillLoad(@Body UpLoadBillReq req);

    /**
     * 卸货
     *
     * @return
     */
    @POST("waybill/unload")
    Call<BaseResp> waybillUnLoad(@Body UpLoadBillReq req);

    /**
     * 二维码识别
     *
     * @param qr
     * @return
     */
    @POST("waybill/scan/{qr}")
    Call<DataResp<ScanToWaybillEntity>> scanQr(@Path("qr") String qr);

    /**
     * 扫码接单
     *
     * @param planId
     * @param vehicleId
     * @return
     */
    @POST("waybill/scan/accept/{planId}/{vehicleId}")
    Call<BaseResp> scanAccept(
            @Path("planId") long planId,
            @Path("vehicleId") long vehicleId);

    /**
     * 资质是否过期
     *
     * @return
     */
    @GET("waybill/checkCredentialsOverdue")
    Call<BaseResp> checkCredentialsOverdue();

}
