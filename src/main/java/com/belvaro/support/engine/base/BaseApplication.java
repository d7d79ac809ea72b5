/*
 * Empty application base that only inherits multidex support for apps to extend.
 */
package com.belvaro.support.engine.base;

import androidx.multidex.MultiDexApplication;

public class BaseApplication extends MultiDexApplication {
}
