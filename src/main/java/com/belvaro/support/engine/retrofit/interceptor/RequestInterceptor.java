/*
 * Contract for a failure hook that returns a boolean, plus a list of excluded methods.
 */
package com.belvaro.support.engine.retrofit.interceptor;

import java.util.List;

public interface RequestInterceptor {

    boolean onFail(String errMsg, String response);

    List<String> excludeMethod();
}
