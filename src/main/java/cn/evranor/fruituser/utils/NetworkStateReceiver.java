/*
 * Receives the ACTION_NETWORK_STATE broadcasts that NetworkUtils registers it for. It copies their
 * integer extra into NetworkUtils.CURRENT_NETWORK_STATE and logs the change in debug mode.
 */
package cn.evranor.fruituser.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent)
            return;
        // The extra must be an Integer under EXTRA_NETWORK_STATE; the static field is overwritten
        // before the switch, so values without a case are stored too.
        NetworkUtils.CURRENT_NETWORK_STATE = (Integer) intent.getExtras()
                .get(NetworkUtils.EXTRA_NETWORK_STATE);
        switch (NetworkUtils.CURRENT_NETWORK_STATE) {
            case 2:
                Logger.logErrorIfDebugVerbose(
                        NetworkUtils.TAG,
                        "网络更改为 移动网络  CURRENT_NETWORK_STATE ="
                                + NetworkUtils.CURRENT_NETWORK_STATE);

                break;
            // TYPE_WIFI is the platform constant, while 2 and -1 are compared as plain numbers; -1
            // is also NetworkUtils' starting value.
            case ConnectivityManager.TYPE_WIFI:
                Logger.logErrorIfDebugVerbose(
                        NetworkUtils.TAG,
                        "网络更改为 WIFI网络  CURRENT_NETWORK_STATE="
                                + NetworkUtils.CURRENT_NETWORK_STATE);

                break;
            case -1:
                Logger.logErrorIfDebugVerbose(
                        NetworkUtils.TAG,
                        "网络更改为 无网络  CURRENT_NETWORK_STATE ="
                                + NetworkUtils.CURRENT_NETWORK_STATE);

                break;
            default:
                break;
        }
    }
}
