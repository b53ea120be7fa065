package com.umeng.socialize.bean;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * Stand-in for Umeng share's SocializeConfig: the platforms the share panel offers; all of them
 * until removePlatform takes some away.
 */
public class SocializeConfig {

	private final Set<SHARE_MEDIA> platforms = EnumSet.allOf(SHARE_MEDIA.class);

	public void removePlatform(SHARE_MEDIA... media) {
		platforms.removeAll(Arrays.asList(media));
	}

	/** Whether the panel offers the platform. */
	public boolean offers(SHARE_MEDIA media) {
		return platforms.contains(media);
	}
}
