/*
 * Shows one web page. handleBundle reads the URL, an optional title and a share flag from the
 * intent and styles the title bar white. initView configures the WebView, attaches a chrome
 * client, a view client and a retry listener that each receive this activity, and starts loading
 * the URL. initData adds a share button when the flag is set. Back, by button or key, just
 * finishes.
 */
package cn.evranor.fruituser.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseActivity;
import cn.evranor.fruituser.manager.ShareHelper;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.PageView;

/**
 * 显示网页的Activity
 */

public class SingleWebActivity extends BaseActivity {

	public static final String URL_EXTRA="webviewurlkey";
	public static final String SHARE_EXTRA ="issharekey";
	public static final String TITLE_EXTRA="wetviewstitle";
	@com.b.a.h.a.d(a=R.id.title_view)
	View titleView;
	@com.b.a.h.a.d(a=R.id.ib_title_back_back)
	ImageButton backButton;
	@com.b.a.h.a.d(a=R.id.tv_title_back_title)
	TextView titleText;
	@com.b.a.h.a.d(a=R.id.tv_title_back_rigth_btn)
	TextView rightText;
	@com.b.a.h.a.d(a=R.id.wv_single_back)
	WebView webView;
	@com.b.a.h.a.d(a=R.id.pb_web)
	ProgressBar progressBar;
	@com.b.a.h.a.d(a=R.id.pageview)
	PageView pageView;
	String url;
	private String title;
	WebSettings settings;
	private boolean shareEnabled=false;
	boolean showTitle=true;
	boolean pageLoaded=false;


	@Override
	public int getLayoutId() {
		return R.layout.activity_web;
	}

	@Override
	protected void handleBundle(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// A missing intent or an empty URL throws here, before initView tries to load the page.
		if(intent==null||TextUtils.isEmpty(intent.getStringExtra(URL_EXTRA))){
			throw new RuntimeException("you do not has url");
		}
		url=intent.getStringExtra(URL_EXTRA);
		shareEnabled = intent.getBooleanExtra(SHARE_EXTRA, false);
		title = intent.getStringExtra(TITLE_EXTRA);
		// A title from the intent is shown at once and clears showTitle. Without a title,
		// showTitle stays true.
		if(!TextUtils.isEmpty(title)){
			this.titleText.setText(title);
			this.showTitle=false;
		}
		titleText.setTextColor(UiUtils.getColorStateListById(R.color.black));
		rightText.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
		backButton.setImageResource(R.drawable.narrow_left_gray);
		backButton.setBackgroundResource(R.color.white);
		titleView.setBackgroundResource(R.color.white);
	}

	@Override
	public void initView() {
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		pageView.setOnClickListener(new SingleWebRetryListener(this));
		settings=webView.getSettings();
		// Pages load without the cache and with JavaScript enabled.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setJavaScriptEnabled(true);
		// Images load automatically only on API level 19 and above.
		if(Build.VERSION.SDK_INT>=19){
			settings.setLoadsImagesAutomatically(true);
		}else{
			settings.setLoadsImagesAutomatically(false);
		}
		webView.setWebChromeClient(new SingleWebChromeClient(this));
		webView.setWebViewClient(new SingleWebViewClient(this));
		webView.loadUrl(url);
	}

	@Override
	public void initData() {
		// Sharing is set up only when SHARE_EXTRA was true, and it uses the url read from the
		// intent.
		if(shareEnabled){
			rightText.setVisibility(View.VISIBLE);
			rightText.setText("分享");
			ShareHelper.getInstance().share(this, rightText,webView.getTitle(), null, "吃水果就上水果1号", url,false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_title_back_back:
				finishActivity();
				break;

			default:
				break;
		}

	}

	private final void finishActivity(){
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes the activity and is consumed; it does not step back through the
		// WebView's history.
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				finishActivity();
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
