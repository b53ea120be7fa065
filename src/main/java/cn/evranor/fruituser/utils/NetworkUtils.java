/*
 * Reports whether the device has a connected network and whether it is Wi-Fi, opens the system
 * wireless settings, and keeps a broadcast-driven copy of the network state.
 * registerNetworkReceiver ties one shared NetworkStateReceiver to ACTION_NETWORK_STATE and starts
 * the NetWrokListener service. unregisterNetworkReceiver undoes both, so the two must be called in
 * pairs, register first.
 */
package cn.evranor.fruituser.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import cn.evranor.fruituser.AppConfig;
import cn.evranor.fruituser.service.NetWrokListener;

/**
 * 网络工具类
 */
public class NetworkUtils {
    public static final String ACTION_NETWORK_STATE = "com.network.state.action";
    public static final String EXTRA_NETWORK_STATE = "network_state";

    /** 日志标签,在创建实例时赋值 */
    public static String TAG;

    public NetworkUtils() {
        // TAG is static but set only here, so it stays null until a NetworkUtils instance exists,
        // and each new instance overwrites it.
        TAG = getClass().getName();
    }

    /** 当前运行日志开关 */
    public static boolean DEBUG = AppConfig.debug;

    /** 当前网络状态 */
    public static int CURRENT_NETWORK_STATE = -1;

    /**
     * 判断当前网络是否可用
     *
     * @return
     */
    public static boolean isNetworkAvailable(Context cxt) {

        boolean networkIsValid = false;
        // A null context counts as no network.
        if (cxt == null) {
            return networkIsValid;
        }

        ConnectivityManager cm = (ConnectivityManager) cxt
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {// 验证是否连接有效网络--上面一步已验证是否有网络设置
            NetworkInfo info = cm.getActiveNetworkInfo();
            // True needs an active network that is both connected and in state CONNECTED; no
            // active network gives false.
            if (info != null && info.isConnected()) {
                // 当前网络是连接的
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    // 当前所连接的网络可用
                    networkIsValid = true;
                }
            }
        }
        Logger.logErrorIfDebugChecked(TAG, "当前网络" + (networkIsValid ? "可用" : "不可用"));
        return networkIsValid;
    }

    /**
     * 验证 当前网络是否为 Wifi环境 若不是 提醒用户  注意流量消耗
     *
     * @return boolean true 为wifi环境
     */
    public static boolean isWifiConnected(Context context) {
        boolean iswifi;
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as not Wi-Fi.
        if (connectivityManager == null) {
            iswifi = false;
            Logger.logErrorIfDebugChecked(TAG, "当前网络----->不可用");
            return iswifi;

        } else {
            NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
            // 没有活动网络时按非WIFI处理
            int nType = activeInfo == null ? -1 : activeInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                iswifi = true;
                Logger.logErrorIfDebugChecked(TAG, "当前网络----->WIFI环境");
            } else {
                iswifi = false;
                Logger.logErrorIfDebugChecked(TAG, "当前网络----->非WIFI环境");
            }
        }
        return iswifi;
    }

    /**
     * 打开sdk中的自带的无线网络设置界面
     */
    public static void openWirelessSettings(Activity act) {

        Intent intent = new Intent("/");
        ComponentName cm = new ComponentName("com.android.settings",
                "com.android.settings.WirelessSettings");
        intent.setComponent(cm);
        // Replaces the "/" action given to the constructor; the explicit component targets the
        // settings app's WirelessSettings screen directly.
        intent.setAction("android.intent.action.VIEW");
        try {
            act.startActivityForResult(intent, 0);
        } catch (ActivityNotFoundException | SecurityException e) {
            // If that screen is absent or not reachable, this falls back to the public
            // wireless-settings action; both paths use request code 0.
            act.startActivityForResult(new Intent(Settings.ACTION_WIRELESS_SETTINGS), 0);
        }

    }

    private static BroadcastReceiver networkReceiver = new NetworkStateReceiver();

    /**
     * 注册网络状态广播
     *
     * @param context 上下文
     */
    public static void registerNetworkReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_NETWORK_STATE);
        context.registerReceiver(NetworkUtils.networkReceiver, filter);
        // The Intent is kept so unregisterNetworkReceiver can stop the same service.
        serviceIntent = new Intent(context, NetWrokListener.class);
        context.startService(serviceIntent);
    }

    private static Intent serviceIntent;

    /**
     * 取消注册网络状态广播
     *
     * @param context 上下文
     */
    public static void unregisterNetworkReceiver(Context context) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this must follow registerNetworkReceiver.
        context.unregisterReceiver(NetworkUtils.networkReceiver);
        context.stopService(serviceIntent);
    }

}
