/*
 * Holds the extra key "from" that screens use when passing data.
 */
package com.belvaro.driver.constants;

/**
 * 页面之间传递所使用的key定义
 */
public class IntentKey {
    public static final String FROM="from";
}
