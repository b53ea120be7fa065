/*
 * Sets up sharing to WeChat chat and WeChat Moments through one lazily created Umeng service.
 * share wires a view so that a click opens the share panel, prepares the content for both targets
 * and then registers the WeChat handlers. isCircleShare keeps the flag from the latest share call.
 * ShareResultListener reads that flag when a share completes, so overlapping shares see only the
 * most recent value.
 */
package cn.evranor.fruituser.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import cn.evranor.fruituser.R;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareHelper {
	
	private static ShareHelper instance;
	/**
	 * Package-visible so that ShareClickListener can open the panel through it.
	 */
	UMSocialService shareService;
	
	private ShareHelper() {
        shareService = UMServiceFactory
            .getUMSocialService("com.umeng.share", RequestType.SOCIAL);
        // One result listener for every share; it reads the latest share's flag.
        shareService.registerListener(new ShareResultListener(this));
	}
	
	public static ShareHelper getInstance() {
		if (instance == null) {
			instance = new ShareHelper();
		}
		return instance;
	}

    /**
     * Written by configureContent and read by ShareResultListener, with no synchronization.
     */
    boolean isCircleShare = false;

    public void share(Activity activity, View view, String title, String imageUrl,
                      String content, String url, boolean isCircle) {
		// Sina, Tencent, QQ and Qzone are removed from the panel on every call.
		shareService.getConfig().removePlatform(SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT);
        shareService.getConfig().removePlatform(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
		// Replaces any earlier click listener on the view.
		view.setOnClickListener(new ShareClickListener(this, activity));
        // Content is set here, before any click, so the panel shows this call's content.
        configureContent(activity, title, imageUrl, content, url, isCircle);
        new UMWXHandler(activity, "YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET")
            .addToSocialSDK();
        UMWXHandler wxCircleHandler = new UMWXHandler(activity, "YOUR_WX_APP_ID",
            "YOUR_WX_APP_SECRET");
        // This second handler targets Moments; the first one registered above covers chat.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

    private void configureContent(Activity activity, String title, String imageUrl, String content,
                                  String url, boolean isCircle) {
        isCircleShare = isCircle;
        CircleShareContent circleMedia = new CircleShareContent();
        WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setTitle(title);
		// Moments falls back to the body text when the title is empty, while chat keeps the empty
		// title.
		if (TextUtils.isEmpty(title)) {
			circleMedia.setTitle(content);
		} else {
			circleMedia.setTitle(title);
		}
		weixinContent.setShareContent(content);
		circleMedia.setShareContent(content);
        weixinContent.setTargetUrl(url);
        circleMedia.setTargetUrl(url);

		// When imageUrl is empty, both targets use the launcher icon as the image.
		if (TextUtils.isEmpty(imageUrl)) {
			weixinContent.setShareImage(new UMImage(activity, R.drawable.ic_launcher));
			circleMedia.setShareImage(new UMImage(activity, R.drawable.ic_launcher));
		} else {
			weixinContent.setShareImage(new UMImage(activity, imageUrl));
			circleMedia.setShareImage(new UMImage(activity, imageUrl));
		}
		shareService.setShareMedia(weixinContent);
		shareService.setShareMedia(circleMedia);
    }

}
