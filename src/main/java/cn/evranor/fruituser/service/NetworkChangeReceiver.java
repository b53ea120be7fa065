package cn.evranor.fruituser.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// 网络类型: -1 无网络, 1 WiFi, 2 移动网络
class NetworkChangeReceiver extends BroadcastReceiver {
    final NetWrokListener listener;

    NetworkChangeReceiver(final NetWrokListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm == null) {
            this.listener.onNetworkChanged(context, intent, -1);
            return;
        }

        final NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null) {
            this.listener.onNetworkChanged(context, intent, -1);
            return;
        }

        switch (activeNetwork.getType()) {
        case ConnectivityManager.TYPE_MOBILE:
            this.listener.onNetworkChanged(context, intent, 2);
            break;
        case android.net.ConnectivityManager.TYPE_WIFI:
            this.listener.onNetworkChanged(context, intent, 1);
            break;
        default:
            break;
        }
    }

}
