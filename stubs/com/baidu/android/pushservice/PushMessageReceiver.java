package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu Push's PushMessageReceiver: turns the push service's broadcasts into the
 * callbacks. Action {@link #ACTION_MESSAGE} (extras "message", "custom_content") gives onMessage;
 * {@link #ACTION_NOTIFICATION_CLICK} (extras "title", "description", "custom_content") gives
 * onNotificationClicked; {@link #ACTION_RECEIVE} carries the service's answers, told apart by the
 * extra "method": "bind" (extras "error_code" int, "app_id", "user_id", "channel_id",
 * "request_id") gives onBind, "unbind" onUnbind, "set_tags" and "del_tags" (string list extras
 * "success_tags", "fail_tags") onSetTags and onDelTags, "list_tags" (string list extra "tags")
 * onListTags, and "notification_arrived" (extras as for a click) onNotificationArrived.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

	static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	static final String ACTION_NOTIFICATION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (ACTION_MESSAGE.equals(action)) {
			onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("custom_content"));
		} else if (ACTION_NOTIFICATION_CLICK.equals(action)) {
			onNotificationClicked(context, intent.getStringExtra("title"), intent.getStringExtra("description"),
					intent.getStringExtra("custom_content"));
		} else if (ACTION_RECEIVE.equals(action)) {
			String method = intent.getStringExtra("method");
			int errorCode = intent.getIntExtra("error_code", 0);
			String requestId = intent.getStringExtra("request_id");
			if ("bind".equals(method)) {
				onBind(context, errorCode, intent.getStringExtra("app_id"), intent.getStringExtra("user_id"),
						intent.getStringExtra("channel_id"), requestId);
			} else if ("unbind".equals(method)) {
				onUnbind(context, errorCode, requestId);
			} else if ("set_tags".equals(method)) {
				onSetTags(context, errorCode, list(intent, "success_tags"), list(intent, "fail_tags"), requestId);
			} else if ("del_tags".equals(method)) {
				onDelTags(context, errorCode, list(intent, "success_tags"), list(intent, "fail_tags"), requestId);
			} else if ("list_tags".equals(method)) {
				onListTags(context, errorCode, list(intent, "tags"), requestId);
			} else if ("notification_arrived".equals(method)) {
				onNotificationArrived(context, intent.getStringExtra("title"), intent.getStringExtra("description"),
						intent.getStringExtra("custom_content"));
			}
		}
	}

	private static List<String> list(Intent intent, String name) {
		List<String> values = intent.getStringArrayListExtra(name);
		return values == null ? new ArrayList<String>() : values;
	}

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
			String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description,
			String customContentString);

	public abstract void onNotificationArrived(Context context, String title, String description,
			String customContentString);

	public abstract void onSetTags(Context context, int errorCode, List<String> successTags,
			List<String> failTags, String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> successTags,
			List<String> failTags, String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);
}
