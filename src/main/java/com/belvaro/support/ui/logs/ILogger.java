/*
 * Contract for recording a priority, tag, message and optional throwable.
 */
package com.belvaro.support.ui.logs;

/**
 * 日志记录接口
 * 
 * 
 */
public interface ILogger {
	void log(int priority, String tag, String message, Throwable t);
}
