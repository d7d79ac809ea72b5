/*
 * Runs continuous location through one process-wide client and restarts it on a timer.
 * startLocation first tears everything down through stopLocation. It then calls initClient, which
 * builds a client with getDefaultOption and registers the broadcast receiver through
 * setupReceiver. When a listener is given, fixes are forwarded to it, and startAlarm schedules a
 * repeating broadcast whose receiver calls startLocation on whichever client the static field
 * holds at that moment. All state lives in static fields, so the object from getInstance only
 * carries the instance methods, and stopLocation undoes the client, the alarm and the receiver in
 * that order.
 */
package com.belvaro.amap.location;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 持续定位服务，定时重启定位
 */
public class LocationResettingManager {
    /**
     * 超时时间，默认5000ms
     */
    public static final int TIMEOUT = 5000;
    /**
     * All state is static, so the process has one client, option, receiver and alarm. A later
     * startLocation replaces the earlier one.
     */
    public static AMapLocationClient client;
    /**
     * Created lazily by getInstance. It holds no state of its own, since every field here is
     * static.
     */
    public static LocationResettingManager instance;
    /**
     * The option applied to the current client. stopLocation sets it back to null together with
     * the client.
     */
    public static AMapLocationClientOption option;
    public static AlarmManager alarmManager;
    /**
     * Built in setupReceiver and used both to schedule the alarm and to cancel it. Each call asks
     * for a broadcast with the same action and request code 0, so the system returns a matching
     * PendingIntent, and cancel in stopLocation also removes an alarm set through an earlier one.
     */
    public static PendingIntent pendingIntent;
    public static Intent intent;
    /**
     * A 30 s interval is used whenever the requested interval is under 1000 ms.
     */
    public static final int LOOPERTIME = 1000 * 30;
    /**
     * The same string is used for the alarm's intent, the receiver's filter and the check in
     * onReceive. Changing one of them without the others stops the restarts.
     */
    public static final String ACTION = "com.fkh.amap.location";

    /**
     * On each alarm broadcast this restarts location on the current client. After stopLocation has
     * nulled the client it does nothing.
     */
    public static BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ACTION)) {
                if (getClient() != null)
                    getClient().startLocation();
            }
        }
    };

    public static AMapLocationClient getClient() {
        return client;
    }

    /**
     * Each call builds a new PendingIntent and registers the shared receiver again. stopLocation
     * is the place that unregisters it.
     */
    public static void setupReceiver(Context context) {
        intent = new Intent();
        intent.setAction(ACTION);
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is passed
        // wherever the platform has it (API 23 and up).
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION);
        // The flag-taking registerReceiver overload and RECEIVER_NOT_EXPORTED exist only from API
        // 33, so older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        else
            context.registerReceiver(receiver, intentFilter);
    }

    /**
     * durtime is the interval in milliseconds for continuous location. Once-only mode is not set
     * here.
     */
    public static AMapLocationClientOption getDefaultOption(int durtime) {
        // This local shadows the static option field, so the method only returns a new option. The
        // static protocol setter further down is its one side effect.
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度，返回ip
        option.setGpsFirst(false);   //是否优先返回Gps定位结果,false是先返回网络定位结果
        option.setHttpTimeOut(TIMEOUT);//单位毫秒  连接超时
        option.setInterval(durtime);//单位毫秒  连续定位间隔
        option.setNeedAddress(true);   //是否返回地址信息
        option.setOnceLocationLatest(false);   //设置是否等待设备wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
        // This setter is static and applies process-wide, including to the client used by
        // OnceLocationManager.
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

    public static LocationResettingManager getInstance() {
        if (instance == null)
            instance = new LocationResettingManager();
        return instance;
    }

    /**
     * This stops and destroys the client, cancels the restart alarm, then unregisters the
     * receiver. Unregistering a receiver that is not registered throws, and the empty catch
     * absorbs that, so repeated calls do not fail at that step.
     */
    public static void stopLocation(Context mcontext) {
        // Location is stopped before the client is destroyed. Both steps are skipped when no
        // client exists, as before the first start.
        if (client != null)
            client.stopLocation();

        if (client != null) {
            client.onDestroy();
            client = null;
            option = null;
        }
        // The alarm manager is null until setupReceiver first runs, and at that point there is no
        // alarm to cancel.
        if (alarmManager != null)
            alarmManager.cancel(pendingIntent);
        try {
            if (receiver != null && mcontext != null) {
                mcontext.unregisterReceiver(receiver);
            }
        } catch (Exception e) {
        }

    }


    /**
     * The interval is picked from durTime, for example 500 gives 30000 ms and 1000 gives 1000 ms. An
     * exception is only printed, which can leave the client set while the receiver is not
     * registered.
     */
    public final void initClient(Context context, int durTime) {
        try {
            client = new AMapLocationClient(context.getApplicationContext());
            option = getDefaultOption(durTime < 1000 ? LOOPERTIME : durTime);
            //给定位客户端对象设置定位参数
            client.setLocationOption(option);
            setupReceiver(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first alarm fires 2 s from now, then every 5 s until stopLocation, waking the device.
     * Android may deliver setRepeating alarms inexactly. Nothing happens before setupReceiver has
     * run.
     */
    public final void startAlarm() {
        if (alarmManager != null)
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 2000L,
                5000L, pendingIntent);
    }

    /**
     * 开启定位
     * @param durTime 定位间隔，小于1000ms时使用30s
     */
    public void startLocation(final Context context, int durTime, final OnceLocationManager.OnLocationFinishListener listener) {
        // The old client is destroyed before initClient overwrites the static field, so it is not
        // left running.
        stopLocation(context);
        // initClient is an instance method, but it only writes the static fields, so calling it on
        // this object changes the process-wide state.
        initClient(context, durTime);
        // The alarm restarts only run when a listener is given. Without one, only the client's own
        // interval drives updates.
        if (listener != null) {
            // Without a client (its construction failed in initClient) no fix can come, so the
            // listener is told at once with null.
            if (client == null) {
                listener.onLocationFinish(null);
                return;
            }
            client.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (listener != null) {
                        listener.onLocationFinish(aMapLocation);
                    }
                }
            });
            // The alarm is scheduled only after the listener is attached, so every restart it
            // triggers already reports to the listener.
            startAlarm();

        }
        // Without a listener the client is null here if its construction failed in initClient.
        if (client != null)
            client.startLocation();
    }
}
