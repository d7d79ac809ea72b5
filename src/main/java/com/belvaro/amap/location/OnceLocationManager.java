/*
 * Takes a single location fix with its own static client, separate from the one in
 * LocationResettingManager. getInstance destroys any previous client and builds a new one with
 * once-only default options. initClientOption may then replace those options, and startLocation
 * attaches the listener and starts the fix. After the first result the callback tears the client
 * down through stopLocationFor, so each fix needs the getInstance and startLocation sequence
 * again. The protocol setter in getDefaultOption is static and shared with
 * LocationResettingManager.
 */
package com.belvaro.amap.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 单次定位管理类
 */
public class OnceLocationManager {
    /**超时时间，默认5000ms*/
    public static final int TIMEOUT=5000 ;
    /**
     * These are shared static fields. Each getInstance call replaces the client and option.
     */
    public static AMapLocationClient client;
    /**
     * Created on the first getInstance call and then reused. It holds no state, since the client
     * and option are static.
     */
    public static OnceLocationManager instance;
    public static AMapLocationClientOption option;

    /**
     * This is static so the anonymous listener can stop the owning instance.
     */
    public static void stopLocationFor(OnceLocationManager onceLocationManager) {
        // Calls stopClient on the given instance. With the single instance from getInstance, this
        // clears the shared static client.
        onceLocationManager.stopClient();
    }

    public static AMapLocationClientOption getDefaultOption() {
        // This local shadows the static option field. The settings match the continuous default,
        // except that setOnceLocation(true) is set and no interval is given.
        AMapLocationClientOption option=new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度，返回ip
        option.setGpsFirst(false);   //是否优先返回Gps定位结果,false是先返回网络定位结果
        option.setHttpTimeOut(TIMEOUT);//单位毫秒  连接超时
        option.setNeedAddress(true);   //是否返回地址信息
        /**设置是否只定位一次,默认为false*/
        option.setOnceLocation(true);
        option.setOnceLocationLatest(false);   //设置是否等待设备wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);    //是否启用手机自带系统加速度感应模块，即期间旋转时是否需要重新定位
        option.setWifiScan(true);    //是否强制刷新WIFI，默认为ture，可以多返回3S左右WIFI信息
        option.setLocationCacheEnable(false);    //设置定位缓存，防止处在地铁中无GPS信号时取到前一个位置的信息

        //获取最近3s内精度最高的一次定位结果：
        //设置setOnceLocationLatest(boolean b)接口为true，启动定位时SDK会返回最近3s内精度最高的一次定位结果。如果设置其为true，setOnceLocation(boolean b)接口也会被设置为true，反之不会，默认为false。

        return option;
    }

    public interface OnLocationFinishListener {
        void onLocationFinish(AMapLocation aMapLocation);
    }

    /**
     * The instance is created once, but every call stops and destroys the previous static client,
     * so its late callback cannot tear down the new one, and builds a new client with default
     * options.
     */
    public static OnceLocationManager getInstance(Context context) {
        if (instance == null)
            instance = new OnceLocationManager();
        instance.stopClient();
        try {
            // If the constructor throws, client stays null, because stopClient just cleared it,
            // and startLocation then reports null to its listener.
            client=new AMapLocationClient(context.getApplicationContext());
            option = getDefaultOption();
            //给定位客户端对象设置定位参数
            client.setLocationOption(option);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }

    public final void destroyClient(){
        // Destroys without stopping first. stopClient is the variant that stops and then calls
        // this.
        if(client!=null){
            client.onDestroy();
            client=null;
            option=null;
        }
    }

    /**
     * This stops and then destroys the client. Afterwards the client is null, so startLocation
     * locates nothing and initClientOption sets nothing until a fresh getInstance.
     */
    public final void stopClient(){
        if (client!=null)
            client.stopLocation();
        destroyClient();
    }

    /**
     * 设置定位参数，为null时使用默认参数
     */
    public OnceLocationManager initClientOption(AMapLocationClientOption clientOption)
    {
        // It returns the instance so calls can chain, as in
        // getInstance(ctx).initClientOption(o).startLocation(l). Without a client (its constructor
        // failed in getInstance) there is nothing to set, and startLocation reports that.
        if (client == null)
            return instance;
        // A null argument rebuilds the default options, which also calls the static protocol
        // setter again.
        if(clientOption == null)
            client.setLocationOption(getDefaultOption());
        else
            client.setLocationOption(clientOption);
        // Returns the static instance rather than this. With the single instance from getInstance,
        // these are the same object.
        return instance;
    }

    /**
     * 开启定位
     * @param listener 定位结束回调，回调后停止并销毁定位客户端
     */
    public void startLocation(final OnLocationFinishListener listener) {

        // Without a listener the fix still runs, but no result is delivered and the client is not
        // torn down afterwards.
        if(listener!=null) {
            // Without a client (stopped, or its constructor failed in getInstance) no fix can
            // come, so the listener is told at once with null.
            if (client == null) {
                listener.onLocationFinish(null);
                return;
            }
            // The callback is registered before client.startLocation below, so the first fix
            // cannot arrive before a listener is in place.
            client.setLocationListener(new AMapLocationListener() {

                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (listener != null)
                        listener.onLocationFinish(aMapLocation);
                    // After the first callback the client is stopped and destroyed, so another fix
                    // needs getInstance again.
                    stopLocationFor(OnceLocationManager.this);
                }
            });
        }
        // Without a listener the client is null here after stopClient or when the constructor in
        // getInstance failed.
        if (client!=null)
        client.startLocation();
    }
}
