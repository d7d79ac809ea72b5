/*
 * Debounces clicks by wall-clock time; a true result means "repeat, ignore this click". The
 * overloads without a key share one static lastClick, so any two such calls within the interval
 * count as a repeat, whichever view triggered them. The keyed overload keeps one ClickObject per
 * key in a five-entry LRU cache. When the cache is full, the least recently used key is evicted
 * and is then treated as never clicked.
 */
package com.belvaro.support.engine.utils;

import android.util.LruCache;

/**
 * @desc 重复点击工具类
 */
public class RepeatClickUtils {
    /**
     * 维护1.5秒之内的点击判断是否重复时
     */
    public static final int DOCUMENT_MIN_CLICK_INTERVAL = 1500;

    public static final int MAX_CHECK_COUNT = 5;

    /**
     * 两次点击的最小间隔(毫秒)
     */
    public static final int MIN_CLICK_INTERVAL = 500;

    public static long lastClick = 0;

    /**
     * create supplies a ClickObject with lastTime 0 for an unseen key, so get never returns null.
     * The first click's delta is then the whole current time, far above any threshold.
     */
    public static final LruCache<Object, ClickObject> clickCache = new LruCache<Object, ClickObject>(MAX_CHECK_COUNT) {
        @Override
        public ClickObject create(Object key) {
            return new ClickObject(0);
        }
    };

    /**
     * 判断统一连续点击背后的操作
     */
    public static boolean check() {
        // 两次点击按钮之间的点击间隔不能少于500毫秒
        long currentTime = System.currentTimeMillis();
        long timeDelta = currentTime - lastClick;
        // A click 300 ms after the last one returns true without moving lastClick, so the window
        // stays anchored to the last accepted click. A delta of 0 or less, as when the clock moves
        // back, counts as a fresh click.
        if (timeDelta > 0 && timeDelta <= MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClick = currentTime;
        return false;
    }

    public static void cleanCache() {
        clickCache.evictAll();
    }

    /**
     * 判断统一连续点击背后的操作
     */
    public static boolean check(long minDelta) {
        // 两次点击按钮之间的点击间隔不能少于minDelta毫秒
        long currentTime = System.currentTimeMillis();
        long timeDelta = currentTime - lastClick;
        if (timeDelta > 0 && timeDelta <= minDelta) {
            return true;
        }
        lastClick = currentTime;
        return false;
    }

    /**
     * 判断是否重复点击
     *
     * @param clickObject 根据不同点击的地方传入相应参数key,避免多个点击互相影响
     * @return 是否重复
     */
    public static boolean check(Object clickObject) {
        return check(clickObject, 1000L, 3);
    }


    /**
     * 判断是否重复点击
     *
     * @param clickObject  根据不同点击的地方传入相应参数key,避免多个点击互相影响
     * @param minDelta     密集点击事件阀值 ms
     * @param denseAllowed 密集点击次数达到该值后重新计数
     * @return 是否重复
     */
    public static boolean check(Object clickObject, long minDelta, int denseAllowed) {
        // A null key is always reported as a repeat, so that click is ignored.
        if (clickObject == null) {
            return true;
        }
        // Holding the cache lock makes the read, update and put of one key's ClickObject atomic
        // with respect to other keyed checks.
        synchronized (clickCache) {
            long currentTime = System.currentTimeMillis();
            ClickObject clickdata = clickCache.get(clickObject);
            final long timeDelta = currentTime - clickdata.getLastTime();
            if (timeDelta > 0 && timeDelta <= minDelta) {
                int dense = clickdata.getCount();
                // Once denseAllowed repeats have been counted, the next repeat resets the count
                // and moves lastTime to now. With 1000 ms and 3, clicks at 0, 200, 400, 600 and
                // 800 ms behave like this: 0 is accepted; 200, 400 and 600 return true and raise
                // count to 3; 800 returns true, resets count and sets lastTime to 800.
                if (dense >= denseAllowed) {
                    clickdata.setCount(0);
                    clickdata.setLastTime(currentTime);
                    clickCache.put(clickObject, clickdata);
                } else {
                    clickdata.increment();
                    clickCache.put(clickObject, clickdata);
                }
                return true;
            }
            clickdata.setCount(0);
            clickdata.setLastTime(currentTime);
            clickCache.put(clickObject, clickdata);
            return false;
        }
    }

    public static class ClickObject {
        public long lastTime;
        public int count = 0;

        public ClickObject(long lastTime) {
            this.lastTime = lastTime;

        }

        public int getCount() {
            return count;
        }

        public long getLastTime() {
            return lastTime;
        }

        public void increment() {
            count++;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setLastTime(long lastTime) {
            this.lastTime = lastTime;
        }
    }
}
