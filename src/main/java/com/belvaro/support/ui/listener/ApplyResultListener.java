/*
 * Callback that receives one result value of type T.
 */
package com.belvaro.support.ui.listener;

public interface ApplyResultListener<T>{
	void onResult(T t);
}
