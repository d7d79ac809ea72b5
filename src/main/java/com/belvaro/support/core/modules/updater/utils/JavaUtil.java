/*
 * Static string helpers: an uppercase hex MD5 digest, date formatting with a caller's pattern,
 * truncation of a float's decimal text, and a blank-string test. The methods share no state, so
 * they can be called in any order.
 */
package com.belvaro.support.core.modules.updater.utils;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class JavaUtil {

	public static final String md5(String str) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9','A', 'B', 'C', 'D', 'E', 'F' }; 
		// 固定的串
		try {
			// getBytes uses the platform default charset, so non-ASCII input can digest
			// differently on other platforms.
			byte[] strTemp = str.getBytes();
			java.security.MessageDigest mdTemp = java.security.MessageDigest.getInstance("MD5");
			mdTemp.update(strTemp);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str1[] = new char[j*2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// High nibble first, then low: a byte of 0xAB becomes "AB"; the mask drops
				// sign-extension bits.
				str1[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str1[k++] = hexDigits[byte0 & 0xf];

			}
			return new String(str1);

		}catch (Exception e) {
			// Any failure, including a null str, returns null.
			return null;

		}
	}

	public static String formatDate2String(Date date, String formatString) {
		if (date == null) {
			return "";
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat(formatString);
		return dateFormat.format(date);
	}

	/**
	 * 
	 * @param v   浮点数
	 * @param len 小数位数
	 * @return
	 */
	public static String formatFloat2String(float v, int len) {
		String str = Float.toString(v);
		int i = str.indexOf('.');
		if (i == -1) {
			return str;
		}
		// Truncates without rounding: 3.14159f with len 2 gives index 1, and 3 < 6, so the result
		// is "3.14".
		if (i + len < str.length() - 1) {
			return str.substring(0, i + len + 1);
		} else {
			return str;
		}
	}
	
	public static boolean isEmptyString(String str){
		if(null == str)
			return true;
		// Whitespace-only strings count as empty.
		return str.trim().length() == 0 ? true : false;
	}

}
