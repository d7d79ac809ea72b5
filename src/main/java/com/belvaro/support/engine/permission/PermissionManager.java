/*
 * Entry point for runtime permission requests: the static apply methods hand the request to
 * PermissionActivity, and getBuilder creates a PermissionBuilder. A shared instance keeps
 * callbacks in a map by string key, and every read or write of that map locks on the map itself.
 */
package com.belvaro.support.engine.permission;

import android.content.Context;

import com.belvaro.support.engine.permission.domain.PermissionBuilder;
import com.belvaro.support.engine.permission.domain.PermissionObject;
import com.belvaro.support.engine.permission.interfaces.IPermissionCallback;
import com.belvaro.support.engine.permission.ui.PermissionActivity;

import java.util.HashMap;

/**
 * Permission Manager
 */
public class PermissionManager {

    /**
     * Created eagerly when the class loads; the public constructor still allows more instances,
     * each with its own map.
     */
    public static PermissionManager instance = new PermissionManager();

    public static PermissionManager getInstance() {
        return instance;
    }

    public final HashMap<String, IPermissionCallback> callbacks;

    public PermissionManager() {
        callbacks = new HashMap<>();
    }


    public static void apply(Context context, PermissionObject object, IPermissionCallback callback) {
        PermissionActivity.apply(context, object, callback);

    }

    public static void apply(Context context, boolean showRationale, PermissionObject object,
                             IPermissionCallback callback) {
        PermissionActivity.apply(context, showRationale, object, callback);
    }

    public static PermissionBuilder getBuilder(Context context) {
        return new PermissionBuilder(context);
    }

    /**
     * A second put under the same key replaces the earlier callback.
     */
    public void setCallback(String key, IPermissionCallback callback) {
        synchronized (callbacks) {
            callbacks.put(key, callback);
        }
    }

    public void removeCallback(String key) {
        synchronized (callbacks) {
            callbacks.remove(key);
        }
    }

    /**
     * Returns null when no callback is stored under the key.
     */
    public IPermissionCallback getCallback(String key) {
        synchronized (callbacks) {
            return callbacks.get(key);
        }
    }

}
