package com.belvaro.driver.service;

import com.belvaro.driver.entity.CommentEntity;
import com.belvaro.driver.entity.req.CommentReq;
import com.belvaro.driver.entity.req.PageMapReq;
import com.belvaro.support.engine.entity.BaseResp;
import com.belvaro.support.engine.entity.PaginationResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 评论相关
 */
public interface CommentService {

    /**
     * 评论列表
     * @param req
     * @return
     */
    @POST("commentLog/driverPages")
    Call<PaginationResp<CommentEntity>> commentLogList(@Body PageMapReq req);

    /**
     * 发布评论
     * @param req
     * @return
     */
    @POST("commentLog/addComment")
    Call<BaseResp> addComment(@Body CommentReq req);
}
