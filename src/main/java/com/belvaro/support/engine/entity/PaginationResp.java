/*
 * DataResp whose data is a PaginationBean, adding a check for whether more pages follow.
 */
package com.belvaro.support.engine.entity;

/**
 * @Using:分页展示基础类
 */
public class PaginationResp<T> extends DataResp<PaginationData.PaginationBean<T>> {

        public  boolean  hasMore(){
            boolean hasMore=false;
            PaginationData.PaginationBean<T> listData = getData();
            if(listData != null){
                // More pages follow if current is below pages, or if current differs from pages
                // and current times size is under total. With pages 0, current 1, size 10 and
                // total 25, that gives 10 < 25, true. Null data gives false.
                hasMore = listData.getCurrent()<listData.getPages() || (listData.getCurrent()!=listData.getPages()&&listData.getCurrent()*listData.getSize()<listData.getTotal());
            }
            return hasMore;
        }

}
