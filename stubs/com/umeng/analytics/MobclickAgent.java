package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for Umeng's analytics agent: the page, session and error reports are taken and recorded
 * nowhere (there is no analytics service here).
 */
public class MobclickAgent {

	private MobclickAgent() {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void reportError(Context context, String error) {
	}
}
