package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for Umeng share's share content base type: the title, text, link and image to share to
 * one platform.
 */
public abstract class BaseShareContent {

	private final SHARE_MEDIA platform;
	private String title;
	private String shareContent;
	private String targetUrl;
	private UMImage shareImage;

	protected BaseShareContent(SHARE_MEDIA platform) {
		this.platform = platform;
	}

	/** The platform this content is shared to. */
	public SHARE_MEDIA getTargetPlatform() {
		return platform;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}
}
