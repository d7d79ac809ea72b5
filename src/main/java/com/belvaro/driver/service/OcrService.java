package com.belvaro.driver.service;

import com.belvaro.driver.entity.OcrDriverLicenseEntity;
import com.belvaro.driver.entity.OcrIdLicenseFrontEntity;
import com.belvaro.driver.entity.OcrQualificationPermitEntity;
import com.belvaro.driver.entity.OcrTransportPermitEntity;
import com.belvaro.driver.entity.OcrVehicleLicenseEntity;
import com.belvaro.driver.entity.req.FrontBackOcrReq;
import com.belvaro.support.engine.entity.DataResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 识别图片
 */
@SuppressWarnings("MagicConstant")
public interface OcrService {
    /**
     * 驾驶证
     * @param req
     * @return
     */
    @POST("ocr/driverLicense")
    Call<DataResp<OcrDriverLicenseEntity>> driverLicense(@Body FrontBackOcrReq req );

    /**
     * 行驶证
     * @param req
     * @return
     */
    @POST("ocr/vehicleLicense")
    Call<DataResp<OcrVehicleLicenseEntity>> vehicleLicense(@Body FrontBackOcrReq req);

    /**
     * 网络货运资质
     * @param imgUrl
     * @return
     */
    @GET("ocr/qualificationPermit")
    Call<DataResp<OcrQualificationPermitEntity>> qualificationPermit(@Query("imgUrl") String imgUrl);

    /**
     * 运营身份
     * @param imgUrl
     * @return
     */
    @GET("ocr/transportPermit")
    Call<DataResp<OcrTransportPermitEntity>> transportPermit(@Query("imgUrl") String imgUrl);

    /**
     * 身份证
     * @param imgUrl
     * @param type
     * @return
     */
    @GET("ocr/identityCard")
    Call<DataResp<OcrIdLicenseFrontEntity>> identityCard(@Query("imgUrl") String imgUrl ,@Query("type") Integer type);
}
