/*
 * Fluent front of the updater. with() wraps a context and setDownloadPath stores a directory.
 * check() passes that directory to UpdateService as an Intent extra, so the path has to be set
 * before check() is called for it to take effect.
 */
package com.belvaro.support.core.modules.updater;

import android.content.Context;
import android.content.Intent;

import com.belvaro.support.core.modules.updater.service.UpdateService;

/**
 * Entry of the update check: AppUpdater.with(context).setDownloadPath(dir).check().
 */
public class AppUpdater {
    public final Context context;
    public String downloadPath;

    public AppUpdater(Context context) {
        this.context = context;
    }

    public static AppUpdater with(Context context) {
        return new AppUpdater(context);
    }

    /** Directory the new APK is written to. */
    public AppUpdater setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
        return this;
    }

    /** Starts UpdateService, which asks the server for the latest version and offers it when newer. */
    public void check() {
        // A null downloadPath is sent as is, and UpdateService then writes the APK to its files
        // directory.
        context.startService(new Intent(context, UpdateService.class).putExtra(UpdateService.DOWNLOAD_PATH, downloadPath));
    }
}
