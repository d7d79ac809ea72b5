package com.belvaro.driver.constants;

import com.belvaro.support.engine.utils.SafeStringUtils;

/**
 * @description: 常量
 */
public class Constants {
    public static final int RESULT_SCAN_WAYBILL_OK = 100;
    public static final int RESULT_EDIT_BILL_OK=101;//编辑运单
    public static final int RESULT_SCAN_WAYBILL_FAIL_SIGN_HT = -100;
    public static final String token = "token";
    public static final String bearerPre = "";
    public static final String QR_FLAG = "network";
    /**
     * Read once when the class loads: the Java system property "baseUrl" when set, else the
     * decrypted value. Every page URL below is built by appending to it, so it must end with a
     * path separator.
     */
    public static final String baseUrl = System.getProperty("baseUrl", SafeStringUtils.decrypt("ZZuv9NJvbrhJ5YTfm4gF9Gd1Gvv+UXRfcIMaRaz6Fkk="));
    public static final String HELP_URL = baseUrl + "view/help.html";
    public static final String REGISTER_HELP_URL = baseUrl + "view/registHelp.html";
    public static final String UserAgreement_URL = baseUrl + "view/agreement.html";
    public static final String PrivacyPolicy_URL = baseUrl + "view/privacyPolicy.html";
    public static final String SDK_URL = baseUrl + "view/sdkList.html";
    public static final String PERSONAL_INFO_URL = baseUrl + "view/personalInfoList.html";


}
