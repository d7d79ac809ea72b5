/*
 * Integer codes for the client platform: Android is 1 and iOS is 2.
 */
package com.belvaro.support.core.constants;

public class AppClientType {
    public static final int ANDROID = 1;
    public static final int IOS = 2;
}
