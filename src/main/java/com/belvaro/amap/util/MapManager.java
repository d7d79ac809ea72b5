/*
 * Static pass-throughs to the AMap SDK's MapsInitializer, forwarding whether the privacy notice
 * was shown and contained, and whether the user agreed.
 */
package com.belvaro.amap.util;

import android.content.Context;

import com.amap.api.maps.MapsInitializer;

public class MapManager {

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        MapsInitializer.updatePrivacyShow(context, isContains, isShow);
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        MapsInitializer.updatePrivacyAgree(context, isAgree);
    }
}
