/*
 * Hosts one fragment under a title bar. initData requires an intent whose TAG_EXTRA holds a page
 * id. showFragment looks that id up in PageRoute, sets the title, creates the route's fragment
 * class, gives it the ARGS_EXTRA bundle and puts it into the content container. Leaving by the
 * back button or the back key runs finishWithBack, which calls the registered listeners before
 * finish. Public setters let the hosted page change the bar's right side, add a top content view,
 * apply a theme, hide the bar, or set an interceptor that can block the back key.
 */
package cn.evranor.fruituser.ui;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseActivity;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.listener.EnabledCheck;
import cn.evranor.fruituser.utils.Logger;
import cn.evranor.fruituser.utils.UiUtils;

import java.lang.ref.WeakReference;

/**
 * 带有标题栏和Fragment布局Activity
 */
public class SingleBackActivity extends BaseActivity{

	/**
	 * Intent extras: TAG_EXTRA is the required PageRoute id, read with -1 as the absent value.
	 * ARGS_EXTRA is an optional Bundle for the fragment, and TITLE_EXTRA is the title used when
	 * the route has no title resource.
	 */
	public static final String TAG_EXTRA="singlebackactivity_tag";
	public static final String ARGS_EXTRA="singlebackactivity_args";
	public static final String TITLE_EXTRA="singlebackactivity_title";
	/**
	 * A route whose title resource equals this value takes its title from TITLE_EXTRA instead.
	 */
	public static final int NO_TITLE_RES=0;
	private RelativeLayout pointLayout;
	private TextView titleText;
	private TextView rightText;
	private ImageButton backButton;
	/**
	 * Called first in finishWithBack; set through setupActionBar.
	 */
	private BackListener backListener;
	/**
	 * Its hideKeyboard runs in finishWithBack after backListener. It is set through the
	 * setKeyInterceptor overload that takes an OnBackListener.
	 */
	private OnBackListener onBackListener;
	private FrameLayout rightLayout;
	private FrameLayout contentLayout;
	/**
	 * When set and isEnabled returns false, the back key leaves the activity open. When null, back
	 * always closes.
	 */
	private EnabledCheck keyInterceptor;
	private View titleBar;
	private View titleLine;

	@Override
	public int getLayoutId() {
		return R.layout.activity_single_back;
	}

	public ImageButton getBackButton(){
		return this.backButton;
	}
	
	@Override
	public void initView() {
		// titleBar and titleLine are looked up here for applyTheme and hideTitleBar, so those
		// methods need initView to have run.
		titleBar = findViewById(R.id.view_title_bar);
		titleLine = findViewById(R.id.view_line);
		this.backButton=(ImageButton) findViewById(R.id.ib_title_back_back);
		backButton.setVisibility(View.VISIBLE);
		this.titleText=(TextView) findViewById(R.id.tv_title_back_title);
		this.rightText=(TextView) findViewById(R.id.tv_title_back_rigth_btn);
		this.backButton=(ImageButton) findViewById(R.id.ib_title_back_back);
		this.pointLayout=(RelativeLayout) findViewById(R.id.rl_back_point);
		this.rightLayout=(FrameLayout) findViewById(R.id.fl_title_back_rigth);
		this.contentLayout=(FrameLayout) findViewById(R.id.fl_back_content);
		// The activity is its own click listener, and onClick reacts only to the back button's id.
		this.backButton.setOnClickListener(this);
	}
	
	@Override
	public void initData() {
		Intent intent=getIntent();
		// Both checks throw, so an activity started without a page tag fails at once instead of
		// showing an empty page.
		if(intent==null){
			throw new RuntimeException("you must provide a page info to display ---SingleBackPageFragment");
		}else{
			if(intent.getIntExtra(TAG_EXTRA, -1)==-1){
				throw new RuntimeException("you must provide a page tag to display ---SingleBackPageFragment");
			}
		}
		showFragment(intent);

	}
	private void showFragment(Intent intent){
		FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
		// initData has already rejected -1, but an id that no route matches still throws below.
		int pageTag=intent.getIntExtra(TAG_EXTRA, -1);
		try {
			PageRoute route=PageRoute.findById(pageTag);
			if(route==null){
				throw new RuntimeException("can not find page by value:"+pageTag);
			}
			// For a route with no title resource, the title text is taken from TITLE_EXTRA.
			if(route.getTitleRes()==NO_TITLE_RES){
				setTitleText(intent.getStringExtra(TITLE_EXTRA));
			}else{
				setTitleRes(route.getTitleRes());
			}
			// The route's fragment class needs an accessible no-argument constructor. Otherwise
			// the exception is logged, nothing is committed and the content area stays empty.
			BaseFragment fragment=(BaseFragment)route.getFragmentClass().newInstance();
			WeakReference<BaseFragment> wr=new WeakReference<BaseFragment>(fragment);
			if(intent.getBundleExtra(ARGS_EXTRA)!=null){
				fragment.setArguments(intent.getBundleExtra(ARGS_EXTRA));
			}
			// Replaces whatever is in fl_single_back_content. This is a different container from
			// contentLayout, which showTopContentView uses.
			ft.replace(R.id.fl_single_back_content, fragment);
			ft.commit();
		} catch (InstantiationException e) {
			Logger.logError(className, e.getMessage());
		} catch (IllegalAccessException e) {
			Logger.logError(className, e.getMessage());
		}
	}

	private void setTitleRes(int titleRes) {
		this.titleText.setText(UiUtils.getString2(titleRes));
	}

	private void setTitleText(String title) {
		this.titleText.setText(title);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ib_title_back_back:
				finishWithBack();
				break;

			default:
				break;
		}
	}
	/**
	 * Runs backListener.onBack, then the keyboard hook, then finish. Either listener may be null.
	 */
	private void finishWithBack(){
		if(backListener!=null)
			backListener.onBack();
		if(onBackListener!=null)
			onBackListener.hideKeyboard();
		this.finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back closes the activity and is consumed when there is no interceptor or it is
			// enabled. A disabled interceptor makes this return false, which also skips the
			// superclass handling.
			if(keyInterceptor==null||keyInterceptor.isEnabled()){
				finishWithBack();
				return true;
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public static interface BackListener{
		public void onBack();
	}

	public static interface OnBackListener{
		public void hideKeyboard();
	}

	/**
	 * Does nothing unless the text is non-empty and a listener is given. Nothing in this class
	 * hides rightText again.
	 */
	public void setRightText(final String text,final View.OnClickListener listener){
		if(!TextUtils.isEmpty(text)&&listener!=null){
			rightText.setVisibility(View.VISIBLE);
			rightText.setText(text);
			rightText.setOnClickListener(listener);
		}
	}
	/**
	 * Also requires a listener. The icon becomes the background of the same rightText view that
	 * setRightText uses.
	 */
	public void setRightIcon(int backgroundRes,final View.OnClickListener listener){
		if(listener!=null){
			rightText.setVisibility(View.VISIBLE);
			rightText.setBackgroundResource(backgroundRes);
			rightText.setOnClickListener(listener);
		}

	}
	public View getRightView(){
		return rightText;
	}
	/**
	 * Adds without clearing, so two calls leave two views in rightLayout.
	 */
	public void setRightView(View view){
		rightLayout.setVisibility(View.VISIBLE);
		rightLayout.addView(view);
	}
	public void applyTheme(){
		titleText.setTextColor(UiUtils.getColorStateListById(R.color.black));
		rightText.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
		backButton.setImageResource(R.drawable.narrow_left_gray);
		backButton.setBackgroundResource(R.color.white);
		titleBar.setBackgroundResource(R.color.white);
	}
	/**
	 * Null or empty titles are ignored and the current text stays; setTitleOnly behaves the same
	 * way.
	 */
	public void setTitle(String title){
		if(!TextUtils.isEmpty(title)){
			titleText.setText(title);
		}
	}
	public void setupActionBar(BackListener backListener) {
		this.backListener=backListener;
	}
	
	public void setTitleOnly(String title){
		if(!TextUtils.isEmpty(title)){
			titleText.setText(title);
		}
	}
	public void hideTitleBar() {
		titleBar.setVisibility(View.GONE);
		titleLine.setVisibility(View.GONE);
	}
	public RelativeLayout getPointLayout(){
		return this.pointLayout;
	}

	/**
	 * Empties the container first so only the newest view shows. clearContent hides and empties it
	 * again.
	 */
	public void showTopContentView(View view){
		contentLayout.removeAllViews();
		contentLayout.setVisibility(View.VISIBLE);
		contentLayout.addView(view);
	}

	public void clearContent(){
		contentLayout.setVisibility(View.GONE);
		contentLayout.removeAllViews();
	}

	public void setKeyInterceptor(EnabledCheck keyInterceptor){
		this.keyInterceptor = keyInterceptor;
	}

	/**
	 * Overloaded by parameter type: passing an OnBackListener sets the keyboard hook, not the
	 * back-key interceptor.
	 */
	public void setKeyInterceptor(OnBackListener onBackListener){
		this.onBackListener = onBackListener;
	}
}
