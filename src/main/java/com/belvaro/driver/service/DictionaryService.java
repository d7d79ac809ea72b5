package com.belvaro.driver.service;

import com.belvaro.driver.entity.DataDictionaryBean;
import com.belvaro.support.engine.entity.BasicListResp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

//数据字典相关
public interface DictionaryService {


    //一次多个数据字典查询
    @GET("v1/dictionary/dictionaryCollect")
    Call<BasicListResp<DataDictionaryBean>> dictionaryCollect(@Query("dictKeyList") String dictKeyList);

}
