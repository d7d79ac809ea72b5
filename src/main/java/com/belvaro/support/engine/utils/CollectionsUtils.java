/*
 * Emptiness checks for lists that treat null the same as empty.
 */
package com.belvaro.support.engine.utils;

import java.util.List;

public class CollectionsUtils {

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }
}
