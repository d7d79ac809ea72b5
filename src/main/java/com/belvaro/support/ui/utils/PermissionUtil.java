/*
 * Wraps the engine's PermissionManager with one static entry point per app feature: each request
 * method collects the Android permissions that feature needs on a builder, choosing media or
 * storage permissions by SDK level, and issues a single request. On success the caller's callback
 * is invoked with true. On denial the caller is not called; instead a dialog with a settings
 * button is shown. The dialog helpers all end in DialogUtils.alert, whose settings button builds
 * an Intent for a system settings screen, and the file variant tries several screens in turn.
 * isAllPermissionPass turns raw permission results into PEntity records and reports whether none
 * of them failed.
 */
package com.belvaro.support.ui.utils;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.belvaro.support.engine.entity.PEntity;
import com.belvaro.support.engine.permission.PermissionManager;
import com.belvaro.support.engine.permission.domain.PermissionBuilder;
import com.belvaro.support.engine.permission.domain.PermissionObject;
import com.belvaro.support.engine.permission.interfaces.IPermissionCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 权限管理
 */

public class PermissionUtil {

    /*应用全部权限申请过一次了*/
    public static final String FIRST_APPLY_ALL_PERMISSION_KEY = "first_apply_all_permission";
    public static final int RESULT_CODE = 10090;


    /**
     * Denial messages shown in the settings dialogs; each names the permission group the feature
     * lacks and asks the user to enable it in permission management.
     */
    public static  final  String NO_LOCATION_PERMISSION = "该功能缺少定位权限，请在权限管理中打开";
    public static final String NO_CALL_PHONE_PERMISSION = "该功能缺少拨号权限，请在权限管理中打开";
    public static final String NOT_RECORD_OR_CAMERA_PERMISSION = "该功能缺少录音权限或者相机权限，请在权限管理中打开";
    public static final String NOT_RECORD_OR_FILE_PERMISSION = "该功能缺少录音权限或者文件读写权限，请在权限管理中打开";
    public static final String  NOT_RECORD_OR_FILE_OR_CAMERA_PERMISSION ="该功能缺少录音权限或者文件读写权限或者相机权限，请在权限管理中打开";
    public static final String NOT_CAMERA_OR_FILE_PERMISSION = "该功能缺少相机权限或者文件读写权限，请在权限管理中打开";
    public static final String NO_VOICE_PERMISSION = "该功能缺少录音权限，请在权限管理中打开";
    public static final String NOT_FILE_PERMISSION = "该功能缺少文件读写权限，请在权限管理中打开";

    /**
     * Sends the permissions exactly as given, with no SDK-level adjustment and no dialog on
     * denial; the callback receives whatever PermissionManager reports, including failures.
     */
    public static void applyPermiss(Context context, IPermissionCallback callback, String... permissions) {
        PermissionObject permissionObject = new PermissionObject();
        permissionObject.setPermissions(permissions);
        PermissionManager.apply(context, permissionObject, callback);
    }

    /**
     * Requests fine and coarse location in one request; on denial the dialog uses the fixed
     * location message rather than a caller-supplied one.
     */
    public static void applyLocationPermission(Context context, IPermissionCallback resultCallback){
        PermissionManager.getBuilder(context).apply(Manifest.permission.ACCESS_FINE_LOCATION)
                .apply(Manifest.permission.ACCESS_COARSE_LOCATION).request(new IPermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean success, Set<String> failed) {
                        // Only the success branch reaches resultCallback, always with true; on
                        // denial the caller gets no callback at all, so code waiting on it must
                        // not rely on hearing about refusals. A null resultCallback is allowed and
                        // simply skips notification.
                        if(success)
                        {
                            if(resultCallback!=null)
                            {
                                resultCallback.onPermissionResult(true,failed);
                            }

                        }else {
                            showNoLocationPermissNt(context);
                        }
                    }
                });
    }
    /**
     * Single CALL_PHONE request; denial shows the generic settings dialog with the dial-permission
     * message.
     */
    public static void applyCallPhonePermission(Context context, IPermissionCallback resultCallback ){
        PermissionManager.getBuilder(context)
                 .apply(Manifest.permission.CALL_PHONE).request(new IPermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean success, Set<String> failedPermissions) {
                        if(success)
                        {
                            if(resultCallback!=null)
                            {
                                resultCallback.onPermissionResult(true,failedPermissions);
                            }

                        }else {
                            showNotPermissNt(context, NO_CALL_PHONE_PERMISSION);
                        }
                    }
                });
    }


    public static void applyRecordAndFileStorePermission(Context context, IPermissionCallback resultCallback ){
        PermissionBuilder permissionBuilder = PermissionManager.getBuilder(context);
        // On API 33 (TIRAMISU) and above only READ_MEDIA_IMAGES is requested; below it the legacy
        // read and write external storage pair is requested instead. The same split is repeated in
        // every storage-related method, so a change to media permissions must be made in each of
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionBuilder.apply(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissionBuilder.apply(Manifest.permission.READ_EXTERNAL_STORAGE).apply(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
         // RECORD_AUDIO is appended to the same builder after the storage entries, so one request
         // covers all of them and denial of any one shows a single combined message.
         permissionBuilder.apply(Manifest.permission.RECORD_AUDIO).request(new IPermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean success, Set<String> failedPermissions) {
                        if(success)
                        {
                            if(resultCallback!=null)
                            {
                                resultCallback.onPermissionResult(true,failedPermissions);
                            }

                        }else {
                            showNotPermissNt(context, NOT_RECORD_OR_FILE_PERMISSION);
                        }
                    }
                });
    }

    public static void applyRecordAndFileStoreAndCameraPermission(Context context, IPermissionCallback resultCallback ){
        PermissionBuilder permissionBuilder = PermissionManager.getBuilder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionBuilder.apply(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissionBuilder.apply(Manifest.permission.READ_EXTERNAL_STORAGE).apply(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Storage, microphone and camera go out as one request; any denial leads to the combined
        // three-way message.
        permissionBuilder.apply(Manifest.permission.RECORD_AUDIO)
                .apply(Manifest.permission.CAMERA).request(new IPermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean success, Set<String> failedPermissions) {
                        if(success)
                        {
                            if(resultCallback!=null)
                            {
                                resultCallback.onPermissionResult(true,failedPermissions);
                            }

                        }else {
                            showNotPermissNt(context, NOT_RECORD_OR_FILE_OR_CAMERA_PERMISSION);
                        }
                    }
                });
    }

    /**
     * No storage permission is involved here, so there is no SDK-level branch.
     */
    public static void applyRecordAndCameraPermission(Context context, IPermissionCallback resultCallback ){
        PermissionManager.getBuilder(context)
                .apply(Manifest.permission.RECORD_AUDIO)
                .apply(Manifest.permission.CAMERA).request(new IPermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean success, Set<String> failedPermissions) {
                        if(success)
                        {
                            if(resultCallback!=null)
                            {
                                resultCallback.onPermissionResult(true,failedPermissions);
                            }

                        }else {
                            showNotPermissNt(context, NOT_RECORD_OR_CAMERA_PERMISSION);
                        }
                    }
                });
    }

    public static void applyRecordPermission(Context context, IPermissionCallback resultCallback ){
        PermissionManager.getBuilder(context)
                .apply(Manifest.permission.RECORD_AUDIO).request(new IPermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean success, Set<String> failedPermissions) {
                        if(success)
                        {
                            if(resultCallback!=null)
                            {
                                resultCallback.onPermissionResult(true,failedPermissions);
                            }

                        }else {
                            showNotPermissNt(context, NO_VOICE_PERMISSION);
                        }
                    }
                });
    }

    public static void applyFileStorePermission(Context context, IPermissionCallback resultCallback ){
        PermissionBuilder permissionBuilder = PermissionManager.getBuilder(context);

        // Only storage permissions are requested; denial opens the file dialog, whose settings
        // button can lead to the all-files access screen on API 30 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            permissionBuilder.apply(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissionBuilder.apply(Manifest.permission.READ_EXTERNAL_STORAGE).apply(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        permissionBuilder.request(new IPermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean success, Set<String> failedPermissions) {
                        if(success)
                        {
                            if(resultCallback!=null)
                            {
                                resultCallback.onPermissionResult(true,failedPermissions);
                            }

                        }else {
                            // The literal text inside showNotFilePermissNt is identical to
                            // NOT_FILE_PERMISSION.
                            showNotFilePermissNt(context);
                        }
                    }
                });
    }


    public static void applyCameraAndFileStorePermission(Context context, IPermissionCallback resultCallback ){
        PermissionBuilder permissionBuilder = PermissionManager.getBuilder(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionBuilder.apply(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissionBuilder.apply(Manifest.permission.READ_EXTERNAL_STORAGE).apply(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        permissionBuilder .apply(Manifest.permission.CAMERA).request(new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean success, Set<String> failedPermissions) {
                if(success)
                {
                    if(resultCallback!=null)
                    {
                        resultCallback.onPermissionResult(true,failedPermissions);
                    }

                }else {
                    // Unlike the record and camera variants, denial here goes through the file
                    // dialog, so its settings button follows the all-files access chain.
                    showNoPermissionFileDialog(context, NOT_CAMERA_OR_FILE_PERMISSION);
                }
            }
        });
    }

    /**
     * Same request as the two-argument overload, but msg is shown verbatim in the denial dialog.
     */
    public static void applyLocationPermission(Context context, final String msg, IPermissionCallback resultCallback ){
        PermissionManager.getBuilder(context).apply(Manifest.permission.ACCESS_FINE_LOCATION)
                .apply(Manifest.permission.ACCESS_COARSE_LOCATION).request(new IPermissionCallback() {
            @Override
            public void onPermissionResult(boolean success, Set<String> failedPermissions) {
                if(success)
                {
                    if(resultCallback!=null)
                    {
                        resultCallback.onPermissionResult(true,failedPermissions);
                    }

                }else {
                    showNoLocationPermissNt(msg, context);
                }
            }
        });
    }

    /**
     * 提示缺少权限，并可跳转到应用设置页
     */
    public static void showNoPermissionDialog(final Context context, String msg, DialogInterface.OnClickListener l) {
        // The settings button opens this app's details screen, addressed by a "package:" URI built
        // from the context's package name; l is passed as the last alert argument and is not
        // invoked from the settings click.
        DialogUtils.alert(context, true, "提示", msg,
                "去设置", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            }
        }, l);
    }

    public static void showNotFilePermissNt(Context context){
        showNoPermissionFileDialog(context,"该功能缺少文件读写权限，请在权限管理中打开");
    }

    public static void showNotCameraPermissNt(Context context, DialogInterface.OnClickListener l){
        // The message is a fixed literal matching NOT_CAMERA_OR_FILE_PERMISSION.
        DialogUtils.alert(context, true, "提示", "该功能缺少相机权限或者文件读写权限，请在权限管理中打开",
                "去设置", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
                // After settings is launched, the caller's listener is also notified of the same
                // click; l is additionally passed as the final alert argument.
                if (l != null) {
                    l.onClick(dialog,which);
                }
            }
        }, l);
    }

    public static void showNoLocationPermissNt(Context context){
        showNotPermissNt(context,"该功能缺少定位权限，请在权限管理中打开");
    }

    /**
     * Forwards the caller's message unchanged; the parameter order is msg first, then context.
     */
    public static void showNoLocationPermissNt(String msg, Context context){
        showNotPermissNt(context,msg);
    }

    public static void showNoVoicePermissNt(Context context){
        showNotPermissNt(context,"该功能缺少录音权限，请在权限管理中打开");
    }


    /*检查url权限*/
    public static void checkFileUrlPermission() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    public static void showNotPermissNt(Context context, String msg) {
        // Passes a null listener, so only the settings button carries behavior.
        showNoPermissionDialog(context, msg, null);
    }

    public static void showNoPermissionFileDialog(Context context,String msg) {
        showNoPermissionFileDialog(context, msg,  null);
    }

    /**
     * Same dialog layout as showNoPermissionDialog, but the settings button picks its target
     * screen by SDK level.
     */
    public static void showNoPermissionFileDialog(Context context,String msg, DialogInterface.OnClickListener listener) {
        DialogUtils.alert(context, true, "提示", msg,
                "去设置", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On API 30 (R) and above it first tries the general all-files access screen; if
                // launching throws, it tries the per-app all-files screen for this package, and if
                // that also throws, the app details screen. Below API 30 it goes straight to app
                // details.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                       Intent intent1 = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent1.setData(Uri.parse("package:" + context.getPackageName()));
                        try {
                            context.startActivity(intent1);
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            Intent intent2 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent2.setData(Uri.parse("package:" + context.getPackageName()));
                            // This final launch has no try block, so an exception here leaves the
                            // click handler.
                            context.startActivity(intent2);
                        }
                    }
                } else {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                    context.startActivity(intent);
                }
            }
        }, listener);
    }

    /**
     * Convenience form that discards the per-permission failure details.
     */
    public static boolean isAllPermissionPass(@NonNull String[] permissions, @NonNull int[] grantResults) {
        List<PEntity> failList = new ArrayList<>();
        return isAllPermissionPass(permissions, grantResults, failList);
    }

    public static boolean isAllPermissionPass(@NonNull String[] permissions, @NonNull int[] grantResults, @NonNull List<PEntity> failList) {
        // Cleared first, so a list reused by the caller holds only this call's failures.
        failList.clear();
        // grantResults is read at the same index as permissions and must be at least as long. For
        // example, with two permissions where PEntity reports the second as not passing, failList
        // ends with one entry and the method returns false; empty arrays return true.
        for (int i = 0; i < permissions.length; i++) {
            PEntity pEntity = new PEntity(permissions[i], grantResults[i]);
            if (!pEntity.isPass()) {
                failList.add(pEntity);
            }
        }
        return failList.isEmpty();
    }






}
