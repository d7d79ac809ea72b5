/*
 * Gson-mapped page of records carried on a BaseResp, with counters for current page, page count,
 * page size and total. getPageInfo copies three of these counters into a PageInfo, and hasMore
 * decides from them whether another page exists.
 */
package com.belvaro.support.engine.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @Using:分页泛型类
 */

public class BasicPageData<TData> extends BaseResp implements Serializable {
    @SerializedName("current")
    public int current;
    @SerializedName("pages")
    public int pages;
    @SerializedName("records")
    public List<TData> records;
    @SerializedName("size")
    public int size;
    @SerializedName("total")
    public int total;
    @SerializedName("searchCount")
    public boolean searchCount;

    public int getCurrent() {
        return current;
    }

    /**
     * Builds a new PageInfo on each call from current, pages and total. onePageSize is not set, so
     * it stays 0.
     */
    public PageInfo getPageInfo() {
        PageInfo pageInfo= new PageInfo();
        pageInfo.setCurrentPage(current);
        pageInfo.setTotalPages(pages);
        pageInfo.setTotalResults(total);
        return pageInfo;
    }

    public int getPages() {
        return pages;
    }

    public List<TData> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Reads current as 1-based: current 2, size 10, total 25 gives 20 < 25, true, while current 3
     * gives 30, false. If size is 0 the product is 0, so the result is true whenever total is
     * positive.
     */
    public boolean hasMore() {
        return current * size < total;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<TData> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
