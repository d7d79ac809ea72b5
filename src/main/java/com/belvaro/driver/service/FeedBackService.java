package com.belvaro.driver.service;

import com.belvaro.driver.entity.FeedBackEntity;
import com.belvaro.driver.entity.req.FeedBackReq;
import com.belvaro.driver.entity.req.PageMapReq;
import com.belvaro.support.engine.entity.BaseResp;
import com.belvaro.support.engine.entity.DataResp;
import com.belvaro.support.engine.entity.PaginationResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 建议和反馈
 */
@SuppressWarnings("MagicConstant")
public interface FeedBackService {

    /**
     * 反馈列表
     * @param req
     * @return
     */
    @POST("suggestLog/pages")
    Call<PaginationResp<FeedBackEntity>> feedBackList(@Body  PageMapReq req);

    /**
     * 添加反馈
     * @param req
     * @return
     */
    @POST("suggestLog/addSuggest")
    Call<BaseResp> addSuggest(@Body FeedBackReq req);

    /**
     * 获取详情
     * @param id
     * @return
     */
    @POST("suggestLog/info/{id}")
    Call<DataResp<FeedBackEntity>> getSuggestInfo(@Path("id") long id);
}
