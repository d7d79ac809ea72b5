// Replacement for the part of the blankj utilcode library this app calls: phoning a number.
package com.blankj.utilcode.util;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class PhoneUtils {

    /** Calls straight away when CALL_PHONE is granted, else opens the dialer with the number. */
    public static void call(String phoneNumber) {
        Application app = Utils.getApp();
        boolean granted = app.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        // blankj always sends ACTION_CALL; the dialer fallback exists only in this stub.
        Intent intent = new Intent(granted ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
