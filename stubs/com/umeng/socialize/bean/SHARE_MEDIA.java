package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng share's SHARE_MEDIA: the platforms a share can go to (WeChat chat and Moments,
 * for which the app sets content, and those it removes from the panel).
 */
public enum SHARE_MEDIA {
	WEIXIN, WEIXIN_CIRCLE, SINA, TENCENT, QQ, QZONE
}
