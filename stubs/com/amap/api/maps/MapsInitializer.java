// Plain stand-in for the AMap map SDK's set-up calls: the stand-in map sends nothing anywhere, so the privacy consent
// the app passes on needs no handling.
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
