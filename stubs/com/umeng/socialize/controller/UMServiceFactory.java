package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng share's UMServiceFactory: one share service per descriptor. Its openShare is
 * the share panel with the user's pick: the content set first for a platform the panel offers is
 * shared, and every registered listener gets onStart, then onComplete with that platform and 200
 * (success). With no such content there is nothing to share and nothing is reported.
 */
public class UMServiceFactory {

	private static final Map<String, UMSocialService> SERVICES = new HashMap<String, UMSocialService>();

	private UMServiceFactory() {
	}

	public static synchronized UMSocialService getUMSocialService(String descriptor, RequestType type) {
		UMSocialService service = SERVICES.get(descriptor);
		if (service == null) {
			service = new ShareService(descriptor);
			SERVICES.put(descriptor, service);
		}
		return service;
	}

	private static class ShareService implements UMSocialService {
		private final SocializeEntity entity;
		private final SocializeConfig config = new SocializeConfig();
		private final Map<SHARE_MEDIA, BaseShareContent> contents = new LinkedHashMap<SHARE_MEDIA, BaseShareContent>();
		private final List<SnsPostListener> listeners = new ArrayList<SnsPostListener>();

		ShareService(String descriptor) {
			entity = new SocializeEntity(descriptor);
		}

		public SocializeConfig getConfig() {
			return config;
		}

		public void setShareMedia(BaseShareContent content) {
			contents.put(content.getTargetPlatform(), content);
		}

		public void registerListener(SnsPostListener listener) {
			listeners.add(listener);
		}

		public void openShare(Activity activity, boolean forceLogin) {
			for (BaseShareContent content : contents.values()) {
				if (config.offers(content.getTargetPlatform())) {
					for (SnsPostListener listener : new ArrayList<SnsPostListener>(listeners)) {
						listener.onStart();
						listener.onComplete(content.getTargetPlatform(), 200, entity);
					}
					return;
				}
			}
		}
	}
}
