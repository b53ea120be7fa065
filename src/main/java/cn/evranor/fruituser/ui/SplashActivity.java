/*
 * Start screen. initView posts message 101 with a 1000 ms delay to a handler whose callback
 * receives this activity. showGuide replaces the splash image with a pager of three guide images.
 */
package cn.evranor.fruituser.ui;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseActivity;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {


	@com.b.a.h.a.d(a=R.id.iv_splash)
	ImageView splashImage;
	@com.b.a.h.a.d(a=R.id.vp_splash)
	ViewPager guidePager;
	Handler delayHandler;


	@Override
	public int getLayoutId() {
		return R.layout.activity_splash;
	}

	public SplashActivity() {
		// Created in the constructor, so the handler exists before initView posts to it.
		delayHandler=new Handler(new SplashHandlerCallback(this));
	}

	@Override
	public void initView() {
		delayHandler.sendEmptyMessageDelayed(101, 1000);
	}

	@Override
	public void initData() {
	}

	final void showGuide(){
		splashImage.setVisibility(View.GONE);
		guidePager.setVisibility(View.VISIBLE);
		SplashPagerAdapter adapter = new SplashPagerAdapter(this,new int[]{R.drawable.splash_yd1,R.drawable.splash_yd2,R.drawable.splash_yd3});
		guidePager.setAdapter(adapter);
		// Page changes go to SplashPageChangeListener, which also receives this activity.
		guidePager.setOnPageChangeListener(new SplashPageChangeListener(this));
	}
}
