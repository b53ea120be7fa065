package com.umeng.socialize.weixin.controller;

import android.content.Context;

/**
 * Stand-in for Umeng share's UMWXHandler: the WeChat app id and secret, for chat or Moments
 * (setToCircle), handed to the share SDK; there is no WeChat here, so they are only kept.
 */
public class UMWXHandler {

	private final String appId;
	private final String appSecret;
	private boolean toCircle;
	private boolean added;

	public UMWXHandler(Context context, String appId, String appSecret) {
		this.appId = appId;
		this.appSecret = appSecret;
	}

	public void setToCircle(boolean toCircle) {
		this.toCircle = toCircle;
	}

	public void addToSocialSDK() {
		added = true;
	}
}
