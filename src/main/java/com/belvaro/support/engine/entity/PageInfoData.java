package com.belvaro.support.engine.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 分页数据
 */

public class PageInfoData<T> {
    /**
     * Every field also accepts an alternate JSON name, such as "currPage", "totalPage", "list",
     * "pageSize" or "totalCount". This lets one class read both response shapes.
     */
    @SerializedName(value = "current", alternate = {"currPage"})
    public int current;

    @SerializedName(value = "pages", alternate = {"totalPage"})
    public int pages;

    @SerializedName(value = "records", alternate = {"list"})
    public List<T> records;

    @SerializedName(value = "size", alternate = {"pageSize"})
    public int size;

    @SerializedName(value = "total", alternate = {"totalCount"})
    public int total;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<T> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    /**
     * A size of 0 is treated as 10 to avoid dividing by zero. The page count rounds up: total 25
     * with size 10 gives 3. The result is then true for current 0 to 2 and false from 3 on.
     */
    public boolean hasMore() {
        int currSize = this.size == 0 ? 10 : this.size;
        return current < (total + currSize - 1) / currSize;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
