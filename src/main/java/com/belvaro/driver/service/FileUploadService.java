/*
 * Declares Retrofit calls that upload image files as multipart parts and ask for a grant on one
 * original image URL. Each method returns an unexecuted Call, and its response is read into the
 * shared DataResp or BaseResp wrappers.
 */
package com.belvaro.driver.service;

import com.belvaro.support.engine.entity.BaseResp;
import com.belvaro.support.engine.entity.DataResp;
import com.belvaro.support.engine.entity.UploadFileData;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 上传文件
 */
public interface FileUploadService {

    /**
     * Overloads the next method and differs only by the type path segment; Retrofit rejects a null
     * type because a path value cannot be null.
     */
    @Multipart
    @POST("file/uploadImage/{type}")
    Call<DataResp<UploadFileData>> uploadImage(@Path("type") Integer type, @Part List<MultipartBody.Part> imgs);

    @Multipart
    @POST("v1/file/uploadImage")
    Call<DataResp<UploadFileData>> uploadImage(@Part List<MultipartBody.Part> imgs);

    @Multipart
    @POST()
    Call<DataResp<UploadFileData>> uploadImg(@Url String url, @Part List<MultipartBody.Part> imgs);

    /**
     * 原始图片授权
     * @param imgUrl
     * @return
     */
    @POST("v1/file/originalImgAccredit")
    Call<BaseResp> originalImgAccredit(@Query("imgUrl") String imgUrl);
}
