// Plain stand-in for the AMap location client (its locating is native code and a server): no fix ever arrives,
// so the listener is never called.
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) { }
    public void setLocationListener(AMapLocationListener listener) { }
    public void startLocation() { }
    public void stopLocation() { }
    public void onDestroy() { }
}
