/*
 * Null-tolerant helpers for collections and lists: every method treats a null collection as empty,
 * so callers need no null checks of their own. getListItem relies on isIndexValid for its bounds
 * check, and clear relies on isEmpty.
 */
package com.belvaro.support.ui.utils;

import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.List;

/**
 * -----------------------------------------------------------------------------
 * CollectionUtils
 *
 * * 集合的工具类大全
 * -----------------------------------------------------------------------------
 */
public final class CollectionUtils {

    /**
     * The constructor is public but always throws, so any attempt to create an instance fails at
     * runtime and only the static methods are usable.
     */
    public CollectionUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 清空集合
     *
     * @param list    集合
     */
    public static <E> void clear(Collection<E> list) {
        if (isEmpty(list)) return;
        list.clear();
    }

    /**
     * 返回集合中的指定item，索引无效将返回null
     *
     * @param list   数据
     * @param index  索引
     */
    @Nullable
    public static <E> E getListItem(List<E> list, int index) {
        // A list of size 3 with index 3 fails isIndexValid and yields null. A null result can also
        // mean the stored element itself is null.
        return isIndexValid(list, index) ? list.get(index) : null;
    }


    /**
     * 获取集合大小
     ******************************************************************************/
    public static <E> int getSize(Collection<E> collection) {
        return collection != null ? collection.size() : 0;
    }

    /**
     * 判断集合是否为空
     */
    public static <E> boolean isEmpty(Collection<E> list) {
        return list == null || list.isEmpty();
    }


    /**
     * 指定position判断
     *
     * @param list 集合
     * @param position 需要校验的position
     */
    public static <E> boolean isIndexValid(Collection<E> list, int position) {
        // The accepted range is 0 <= position < size. An empty collection rejects every position.
        return list != null && position >= 0 && position < list.size();
    }


}
