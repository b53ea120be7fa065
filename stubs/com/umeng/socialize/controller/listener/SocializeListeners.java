package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

/**
 * Stand-in for Umeng share's SocializeListeners: holds the share result listener type.
 */
public class SocializeListeners {

	private SocializeListeners() {
	}

	/** Told when a share starts and when it ends, with the platform and the result code (200 is success). */
	public interface SnsPostListener {
		void onStart();

		void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity);
	}
}
