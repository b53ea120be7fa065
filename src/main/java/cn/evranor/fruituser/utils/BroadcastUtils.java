/*
 * Thin wrappers around Context broadcast calls: one receiver is registered for any number of
 * actions through a single filter, and broadcasts carry either no extra or one int extra.
 */
package cn.evranor.fruituser.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 广播工具类: 通过Context发送、注册、注销只带action的广播
 */
public class BroadcastUtils {

	/**
	 * With no actions the filter matches no intents, so the receiver never fires.
	 */
	public static void registerActionReceiver(Context context, BroadcastReceiver receiver, String... actions) {
		IntentFilter filter = new IntentFilter();
		for (String action : actions) {
			filter.addAction(action);
		}
		context.registerReceiver(receiver, filter);
	}

	public static void unregisterActionReceiver(Context context, BroadcastReceiver receiver) {
		// Throws if the receiver is not registered on this context, so each call must pair with
		// registerActionReceiver.
		context.unregisterReceiver(receiver);
	}

	public static void sendBroadcastAction(Context context, String action) {
		context.sendBroadcast(new Intent(action));
	}

	public static void sendBroadcastWithExtra(Context context, String action, String key, int value) {
		Intent intent = new Intent(action);
		// Stored as an int, so receivers must read it with getIntExtra.
		intent.putExtra(key, value);
		context.sendBroadcast(intent);
	}
}
