/*
 * A started service that listens for system connectivity changes while it exists: onCreate
 * registers a NetworkChangeReceiver, onDestroy unregisters it, and onNetworkChanged sends the
 * state as an app-level broadcast.
 */
package cn.evranor.fruituser.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.NetworkUtils;

/**
 * 网络监听服务: 系统网络变化时, 用 NetworkUtils.ACTION_NETWORK_STATE 广播新的网络类型
 * (-1 无网络, 1 WiFi, 2 移动网络)
 */
public class NetWrokListener extends Service {

	private NetworkChangeReceiver receiver;

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new NetworkChangeReceiver(this);
		registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate; unregistering a receiver that was never
		// registered would throw.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/**
	 * Only state goes into the broadcast; intent is not read, and context is the one the broadcast
	 * is sent from.
	 */
	void onNetworkChanged(Context context, Intent intent, int state) {
		BroadcastUtils.sendBroadcastWithExtra(context, NetworkUtils.ACTION_NETWORK_STATE,
				NetworkUtils.EXTRA_NETWORK_STATE, state);
	}
}
