/*
 * Navigation helpers: one checks whether a package is installed by scanning the installed-package
 * list. The other hands a destination to the external AMap app through an androidamap navi URI. It
 * shows a toast when coordinates are missing and an alert when no activity can take the intent.
 */
package com.belvaro.amap.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belvaro.support.ui.utils.DialogUtils;

import java.util.List;

/**
 * 导航
 */
public class NaviUtils {

    public static final String BAIDU_PACKAGE_NAME = "com.baidu.BaiduMap";


    /**
     * 判断是否安装某包名应用
     */
    public static boolean isAppInstalled(Context context, String packageName) {

        // Linear scan with an exact, case-sensitive name match; a null or empty list yields false.
        List<PackageInfo> pInfo = context.getPackageManager().getInstalledPackages(0);
        if (pInfo != null) {
            for (PackageInfo p : pInfo) {
                if (p.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
    public static void naviTo(Context context, String end, LatLng endPosition) {
         try {
             String uri = "";
             if (endPosition != null) {
                 // Coordinates are appended as-is, while the place name goes through Uri.encode so
                 // spaces or ampersands don't break the query.
                 uri = "androidamap://navi?sourceApplication=" + "驾驶员" + "&lat="
                         + endPosition.latitude + "&lon=" + endPosition.longitude + "&poiname=" + Uri.encode(end) + "&dev=" + 0 + "&style="
                         + 2;
             } else {
                 ToastUtils.showMessage("目的地经纬度不存在");
                 return;
             }
             Intent intent = new Intent();
             // Setting the package limits handling of the URI to that app alone.
             intent.setPackage("com.autonavi.minimap");
             intent.setData(Uri.parse(uri));
             ActivityUtils.startActivity(intent);
         } catch (ActivityNotFoundException e) {
             DialogUtils.alertSure(context, "提示", "您尚未安装高德地图app或高德地图app版本过低", null);
         }
     }

}
