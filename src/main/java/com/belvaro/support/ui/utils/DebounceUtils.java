/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.belvaro.support.ui.utils;

public class DebounceUtils {

}
