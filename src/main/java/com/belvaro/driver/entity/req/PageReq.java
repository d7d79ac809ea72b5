/*
 * Carries page number, page size and an optional keyword for list requests, serialized by Gson
 * under the keys page, limit and keywords.
 */
package com.belvaro.driver.entity.req;

import com.google.gson.annotations.SerializedName;

/**
 * 分页请求
 **/

public class PageReq {
    @SerializedName("page")
    public int page;
    @SerializedName("limit")
    public int limit;
    @SerializedName("keywords")
    public String keywords;//查询关键字

    /**
     * Page size defaults to 10 here; page is stored as given, with no check that it is positive.
     */
    public PageReq(int page) {
        this.page = page;
        this.limit = 10;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getLimit() {
        return limit;
    }

    public int getPage() {
        return page;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public PageReq(int page, int limit) {
        this.page = page;
        this.limit = limit;
    }
}
