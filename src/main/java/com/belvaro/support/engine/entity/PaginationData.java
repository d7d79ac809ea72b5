/*
 * Gson model for a paged payload: an id plus a PaginationBean read from "pagination" or,
 * alternately, "ipageVO". The bean holds page counters, records, time-range strings and count
 * flags. Its getPageInfo turns the counters into a PageInfo. PaginationResp uses PaginationBean
 * directly as its data type.
 */
package com.belvaro.support.engine.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Using:分页数据
 */
public class PaginationData<T> {
   /**
    * Default page size of 20, kept as a shared constant.
    */
   public static final  int DEFAULT_LIMIT_SIZE=20;

    @SerializedName("id")
    public int id;
    /**
     * The alternate name lets the same field load from responses that call the object ipageVO.
     */
    @SerializedName(value = "pagination",alternate = {"ipageVO"})
    public PaginationBean<T> pagination;

    public int getId() {
        return id;
    }

    public PaginationBean<T> getPagination() {
        return pagination;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }


    /**
     * Static nested class, so Gson can build it without an enclosing PaginationData instance.
     */
    public static class PaginationBean<T> {

        @SerializedName("current")
        public int current;
        /**
         * Start and end times are kept as raw strings, with no parsing here.
         */
        @SerializedName("endTime")
        public String endTime;
        /**
         * hitCount, optimizeCountSql and searchCount are only stored and returned; no method in
         * this class acts on them.
         */
        @SerializedName("hitCount")
        public boolean hitCount;
        @SerializedName("optimizeCountSql")
        public boolean optimizeCountSql;
        @SerializedName("pages")
        public int pages;
        @SerializedName("records")
        public List<T> records;
        @SerializedName("searchCount")
        public boolean searchCount;
        @SerializedName("size")
        public int size;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("total")
        public int total;


        /**
         * Has no annotation, yet Gson still maps it by its field name pageInfo. getPageInfo
         * overwrites it on every call.
         */
        public com.belvaro.support.engine.entity.PageInfo pageInfo;


        public int getCurrent() {
            return current;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * Replaces the cached pageInfo on each call with a new PageInfo built from current, pages
         * and total. This discards anything set through setPageInfo or loaded from JSON, and
         * onePageSize stays 0.
         */
        public com.belvaro.support.engine.entity.PageInfo getPageInfo() {
            pageInfo = new com.belvaro.support.engine.entity.PageInfo();
            pageInfo.setCurrentPage(current);
            pageInfo.setTotalPages(pages);
            pageInfo.setTotalResults(total);
            return pageInfo;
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

        public String getStartTime() {
            return startTime;
        }

        public int getTotal() {
            return total;
        }

        public boolean isHitCount() {
            return hitCount;
        }

        public boolean isOptimizeCountSql() {
            return optimizeCountSql;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setHitCount(boolean hitCount) {
            this.hitCount = hitCount;
        }

        public void setOptimizeCountSql(boolean optimizeCountSql) {
            this.optimizeCountSql = optimizeCountSql;
        }

        /**
         * A value stored here lasts only until the next getPageInfo call.
         */
        public void setPageInfo(com.belvaro.support.engine.entity.PageInfo pageInfo) {
            this.pageInfo = pageInfo;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setRecords(List<T> records) {
            this.records = records;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTotal(int total) {
            this.total = total;
        }


        /**
         * Sort-order entry pairing a column name with an ascending flag, read from "column" and
         * "asc".
         */
        public static class OrdersBean {
            @SerializedName("asc")
            public boolean asc;
            @SerializedName("column")
            public String column;

            public String getColumn() {
                return column;
            }

            public boolean isAsc() {
                return asc;
            }

            public void setAsc(boolean asc) {
                this.asc = asc;
            }

            public void setColumn(String column) {
                this.column = column;
            }
        }
    }
}
