package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for Umeng share's UMSocialService: the panel's platforms (getConfig), the content set per
 * platform, the result listeners, and openShare, which shares and tells the listeners.
 */
public interface UMSocialService {

	SocializeConfig getConfig();

	void setShareMedia(BaseShareContent content);

	void registerListener(SnsPostListener listener);

	void openShare(Activity activity, boolean forceLogin);
}
