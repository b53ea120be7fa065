/*
 * Base for the app's activities: onCreate sets the layout from getLayoutId, fills the context,
 * class name and wait-dialog fields, and pushes the activity onto the ActivityStack singleton. It
 * then calls handleBundle, setupActionBar, initView and initData in that order, so subclasses find
 * every shared field ready. onDestroy removes the activity from that stack again. onResume and
 * onPause bracket each visit with MobclickAgent page and session calls keyed by the class name.
 */
package cn.evranor.fruituser.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import cn.evranor.fruituser.manager.ActivityStack;
import cn.evranor.fruituser.ui.dialog.WaitDialog;

import com.b.a.f_2;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends ActionBarActivity implements View.OnClickListener {

	public Context context;
	public WaitDialog loadingDialog;
	protected String className;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before initView, so view lookups there find the inflated layout.
		setContentView(getLayoutId());
		context = this;
		className = getClass().getName();
		loadingDialog = new WaitDialog(context);

		ActivityStack.getInstance().push(this);
		
		f_2.a(this);
	
		handleBundle(savedInstanceState);
		
		setupActionBar(c());
		
		initView();
		initData();
	}
	/**
	 * 设置标题栏
	 */
	protected void setupActionBar(android.support.v7.app.ActionBar actionBar) {
		if (actionBar!=null) {
			actionBar.n();
		}
	}


	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {
		ActivityStack.getInstance().remove(this);
		super.onDestroy();
	}

	protected void handleBundle(Bundle savedInstanceState) {
	}
	//获取布局id
	public abstract int getLayoutId();
	//初始化UI
	public abstract void initView();
	//初始化数据
	public abstract void initData();
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getName());
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getName());
		MobclickAgent.onPause(this);
	}
	
	
}
