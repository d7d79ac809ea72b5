/*
 * Plain page-position record of current page, total results, page size and page count, mapped by
 * Gson under the same names. The getPageInfo methods of BasicPageData and PaginationBean fill it
 * from their own counters, though neither sets onePageSize.
 */
package com.belvaro.support.engine.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @Using:页码信息
 */

public class PageInfo {
    // 当前页面号
    @SerializedName("currentPage")
    public int currentPage;
    // 总记录数
    @SerializedName("totalResults")
    public int totalResults;
    // 每页记录数
    @SerializedName("onePageSize")
    public int onePageSize;

    /**
     * Total page count, set from the source's pages value by those getPageInfo methods.
     */
    @SerializedName("totalPages")
    public int totalPages;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getOnePageSize() {
        return onePageSize;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotalResults() {
        return totalResults;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setOnePageSize(int onePageSize) {
        this.onePageSize = onePageSize;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    /**
     * Prints all four fields, including onePageSize, which stays 0 when the object came from a
     * getPageInfo call.
     */
    @Override
    public String toString() {
        return "PageInfo [currentPage=" + currentPage + ", totalResults="
                + totalResults + ", onePageSize=" + onePageSize
                + ", totalPages =" + totalPages + "]";
    }

}
