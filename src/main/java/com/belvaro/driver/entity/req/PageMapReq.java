/*
 * Builds paging parameters as a map holding page and limit, with limit 10 unless the two-argument
 * constructor supplies one.
 */
package com.belvaro.driver.entity.req;

import java.util.HashMap;

public  class PageMapReq extends HashMap<String, Object>{

    public PageMapReq(int page) {
        put("page",page);
        put("limit", 10);
    }
    /**
     * Returns the same map for chaining; a key already present is overwritten, so
     * addParams("limit", 20) replaces the default 10.
     */
    public PageMapReq addParams(String k,Object v){
        put(k,v);
        return this;
    }
    public PageMapReq(int page, int limit) {
        put("page",page);
        put("limit", limit);
    }
}
