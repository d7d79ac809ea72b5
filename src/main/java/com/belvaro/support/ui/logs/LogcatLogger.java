/*
 * Writes log entries to Android logcat. The four-argument log merges the message with the
 * throwable's stack trace. The three-argument log then splits the text into pieces of at most 4000
 * characters, and logInfo prints each piece through android.util.Log.
 */
package com.belvaro.support.ui.logs;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * logcat日志打印
 * 
 */
public class LogcatLogger implements ILogger {
	public static final int MAX_SEGMENT_LENGTH = 4 * 1000;

	/**
	 * Renders the full stack trace, as printStackTrace writes it, into a string.
	 */
	public final String getStackTraceString(Throwable tr) {
		StringWriter stringWriter = new StringWriter(256);
		PrintWriter printWriter = new PrintWriter(stringWriter, false);
		tr.printStackTrace(printWriter);
		printWriter.flush();
		return stringWriter.toString();
	}
	
	public final void logInfo(int priority, @NonNull  String tag, @NonNull String msg){
        // Every priority is printed at its own level.
        switch (priority) {
            case Log.INFO:
                Log.i(tag, msg);
                break;
            default:
                Log.println(priority, tag, msg);
                break;
        }
	}

	/**
	 * logcat日志打印
	 */
	@Override
	public void log(int priority, String tag, String message,
			Throwable throwable) {
		// An empty message counts as null: with no throwable nothing is logged, and with one the
		// trace alone becomes the message.
		if (message != null && message.length() == 0) {
			message = null;
		}
		if (message == null) {
			if (throwable == null) {
				return; // Do nothing
			}
			message = getStackTraceString(throwable);
		} else {
			// When both are present, the trace follows the message on a new line.
			if (throwable != null) {
				message += "\n" + getStackTraceString(throwable);
			}
		}
		log(priority, tag, message);
	}

	public void log(int priority, String tag, String message) {
		// Counts the full 4000-character pieces; a 9500-character message logs two of them and
		// then the remaining 1500 characters.
		int segmentCount = (message.length()) / MAX_SEGMENT_LENGTH;
		if (segmentCount > 0) {
			int offset = 0;
			for (int i = 0; i < segmentCount; i++) {
				String subMsg = message.substring(offset, offset
						+ MAX_SEGMENT_LENGTH);
				logInfo(priority, tag, subMsg);
				offset += MAX_SEGMENT_LENGTH;
			}
			logInfo(priority, tag, message.substring(offset));
		} else {
			logInfo(priority , tag , message);
		}
	}

}
