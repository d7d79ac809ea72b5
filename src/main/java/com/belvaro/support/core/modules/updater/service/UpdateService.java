/*
 * UpdateService.onStartCommand stores the download path and fires CheckUpdateAsyncTask with this
 * service, and the task calls back into checkUpdateResult. That method decides whether to prompt;
 * a confirm starts download on a worker thread, which calls install on success. downloadPath is
 * the only state shared between the start command and that later thread. Every exit calls
 * stopSelf: nothing to offer, the later button, or the end of the download thread.
 */
package com.belvaro.support.core.modules.updater.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.belvaro.support.core.modules.updater.model.AppVersionEntity;
import com.belvaro.support.core.modules.updater.model.AppVersionForm;
import com.belvaro.support.core.modules.updater.task.CheckUpdateAsyncTask;
import com.belvaro.support.engine.entity.DataResp;
import com.belvaro.support.engine.retrofit.RetrofitHelper;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Started by AppUpdater.check(): GETs appVersion/appLastInfo (CheckUpdateAsyncTask), and when the
 * server's versionNo is above the installed versionCode, asks the user on the top activity; on
 * confirm the APK is downloaded to the download path and handed to the system's package installer.
 * Stops itself when done.
 */
public class UpdateService extends Service {
    /**
     * Extra key written by AppUpdater.check() and read in onStartCommand.
     */
    public static final String DOWNLOAD_PATH = "downloadPath";
    /**
     * A fixed file name means every download reuses the same path in the download directory.
     */
    public static final String APK_NAME = "update.apk";

    public String downloadPath;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves downloadPath null, which download() treats as the files directory.
        downloadPath = intent == null ? null : intent.getStringExtra(DOWNLOAD_PATH);
        AppVersionForm form = new AppVersionForm();
        form.versionNo = getVersionCode();
        // Retrofit requires its base URL to end in "/", so plain concatenation gives base +
        // "appVersion/appLastInfo?clientType=…&versionNo=12" for installed version 12.
        new CheckUpdateAsyncTask(this).execute(RetrofitHelper.getInstance().getRetrofit().baseUrl()
                + "appVersion/appLastInfo?clientType=" + form.clientType + "&versionNo=" + form.versionNo);
        // If the process is killed, the system does not restart the service, so that check is
        // simply skipped.
        return START_NOT_STICKY;
    }

    public int getVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returning 0 makes any server versionNo of 1 or more look newer.
            return 0;
        }
    }

    /** result: the response body, or "" when the request failed. */
    public void checkUpdateResult(String result) {
        // Stays null when parsing throws; Gson also returns null for the empty string sent on
        // request failure, so both cases end at the check below.
        AppVersionEntity version = null;
        try {
            DataResp<AppVersionEntity> resp = new Gson().fromJson(result, new TypeToken<DataResp<AppVersionEntity>>() {
            }.getType());
            version = resp == null ? null : resp.data;
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        Activity activity = ActivityUtils.getTopActivity();
        // Any missing piece ends the service quietly. For example, server 12 against installed 12
        // stops here, and so does a response with no top activity to show the dialog on.
        if (activity == null || version == null || version.versionNo == null || version.versionNo <= getVersionCode()
                || TextUtils.isEmpty(version.downloadUrl)) {
            stopSelf();
            return;
        }
        // Copied into a local so the button lambda captures it.
        String url = version.downloadUrl;
        // Because the dialog is not cancelable, back cannot close it, and the service only moves
        // on through one of the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本" + (version.clientVersion == null ? "" : " V" + version.clientVersion))
                .setMessage(version.updateContent)
                .setCancelable(false)
                .setNegativeButton("以后再说", (dialog, which) -> stopSelf())
                .setPositiveButton("立即更新", (dialog, which) -> download(url))
                .show();
    }

    public void download(String url) {
        ToastUtils.showMessage("正在下载新版本");
        // The download runs off the main thread, because Android throws
        // NetworkOnMainThreadException for network I/O there.
        new Thread(() -> {
            File apk = new File(downloadPath == null ? getFilesDir().getPath() : downloadPath, APK_NAME);
            boolean done = false;
            // Creates the target directory first, so writing works on the first download into a
            // new path.
            apk.getParentFile().mkdirs();
            try (InputStream in = new URL(url).openStream()) {
                // done stays false if opening or reading the URL throws, so no install is
                // attempted.
                done = FileIOUtils.writeFileFromIS(apk, in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            ToastUtils.showMessage(done ? "新版本已下载" : "新版本下载失败");
            if (done) {
                install(apk);
            }
            stopSelf();
        }).start();
    }

    /** Opens the package installer on the APK, shared through the app's FileProvider. */
    public void install(File apk) {
        // The authority must match the FileProvider declared in the manifest, and the APK
        // directory must be one of its configured paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        // NEW_TASK is required to start an activity from a Service context, and the read grant
        // lets the installer open the content URI.
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
