/*
 * Wraps triple-DES encryption and decryption under one fixed class-wide key, so callers pass only
 * the text; both directions turn null or empty input into an empty string and swallow any failure,
 * printing its stack trace and returning empty.
 */
package com.belvaro.support.engine.utils;

import com.belvaro.support.engine.security.encrypt.TDESDigestUtils;

public class SafeStringUtils {

    public final static String ENCODE_KEY = "YOUR_ENCODE_KEY";


    public static String decrypt(String str) {
        try {
            return StringUtils.isNotEmpty(str) ? TDESDigestUtils.decrypt(ENCODE_KEY, str) : "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    public static String encrypt(String str) {
        String encryptStr = "";
        try {
            if(StringUtils.isNotEmpty(str)){
                encryptStr =  TDESDigestUtils.encrypt(ENCODE_KEY, str);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return encryptStr;
    }

    public static void main(String[] args) throws Exception {

        System.out.println(encrypt(" http://api.example:8443/ml-api/"));

    }
}
