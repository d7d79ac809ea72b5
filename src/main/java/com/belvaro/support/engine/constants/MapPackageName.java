/*
 * Holds the Android package names of three map apps as string constants.
 */
package com.belvaro.support.engine.constants;

/**
 * @Using:地图包名
 */

public class MapPackageName {
 public static final String GAODE_MAP= "com.autonavi.minimap";
 public static final String TENCENT_MAP= "com.tencent.map";
 public static final String BAIDU_MAP= "com.baidu.BaiduMap";
}
