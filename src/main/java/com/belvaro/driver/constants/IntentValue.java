/*
 * Holds a string value that screens exchange through intent extras.
 */
package com.belvaro.driver.constants;

/**
 * 页面之间传递使用的value值
 */
public class IntentValue {
    public static final String LICENSE_OVER_TIME = "licenseOverTime";
}
