package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Random;

/**
 * Stand-in for Baidu Push's PushManager (the push service on the device). startWork turns push on
 * and binds: the device's user and channel ids, made on first use and kept in the shared preferences
 * "baidu_push", are sent to the app as a {@link PushMessageReceiver#ACTION_RECEIVE} broadcast with
 * method "bind" (app id = the API key). isPushEnabled tells whether startWork has turned push on.
 */
public class PushManager {

	private static final String PREFS = "baidu_push";

	private PushManager() {
	}

	public static void startWork(Context context, int loginType, String apiKey) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String userId = prefs.getString("user_id", null);
		String channelId = prefs.getString("channel_id", null);
		if (userId == null || channelId == null) {
			Random random = new Random();
			userId = String.valueOf(Math.abs(random.nextLong()) % 1000000000000000000L);
			channelId = String.valueOf(Math.abs(random.nextLong()) % 1000000000000000000L);
		}
		prefs.edit().putString("user_id", userId).putString("channel_id", channelId).putBoolean("enabled", true)
				.commit();
		Intent bind = new Intent(PushMessageReceiver.ACTION_RECEIVE);
		bind.setPackage(context.getPackageName());
		bind.putExtra("method", "bind");
		bind.putExtra("error_code", 0);
		bind.putExtra("app_id", apiKey);
		bind.putExtra("user_id", userId);
		bind.putExtra("channel_id", channelId);
		bind.putExtra("request_id", String.valueOf(System.currentTimeMillis()));
		context.sendBroadcast(bind);
	}

	public static boolean isPushEnabled(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("enabled", false);
	}
}
