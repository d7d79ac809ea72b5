// Replacement for the part of the blankj utilcode library this app calls: null-safe emptiness of a collection.
package com.blankj.utilcode.util;

import java.util.Collection;

public final class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }
}
