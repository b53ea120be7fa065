/*
 * Base fragment that wraps the subclass's content view in a white RelativeLayout, with a PageView
 * overlay that starts hidden. onCreate runs first: it fills context and the wait dialog from the
 * host activity and keeps getArguments for getArgs. onCreateView then builds the wrapper, and
 * onViewCreated calls initViews. The loading helpers show or hide the shared WaitDialog, and
 * initPageView sets a listener so that a click on the overlay runs initPageView again.
 */
package cn.evranor.fruituser.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.ui.dialog.WaitDialog;
import cn.evranor.fruituser.widget.PageView;

public abstract class BaseFragment extends Fragment implements View.OnClickListener{

	public WaitDialog loadingDialog;

	public Context context;

	public PageView pageView;

	public abstract View createContentView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState);

	private Bundle arguments;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		loadingDialog = new WaitDialog(getActivity());
		arguments = getArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		RelativeLayout rootView = new RelativeLayout(context);
		rootView.setBackgroundColor(getResources().getColor(R.color.white));
		pageView = new PageView(getActivity());
		pageView.setVisibility(View.GONE);
		// The content is added first and pageView second, so pageView is drawn on top of the
		// content.
		View contentView = createContentView(inflater, rootView, savedInstanceState);
		rootView.addView(contentView);
		rootView.addView(pageView);
		return rootView;
	}
	
	
	protected Bundle getArgs() {
		return arguments;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews();
	}
	
	public abstract void initViews();

	@Override
	public void onClick(View v) {
	}

	/**
	 * 点击加载
	 */
	protected void initPageView() {
		pageView.setOnClickListener(new BaseFragmentClickListener(this));
		pageView.setState(0);
	}

	public void hideLoading() {
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

	}

	public void showLoading() {
		// Recreated here only if the field was cleared; showLoadingMessage does the same before
		// applying its text.
		if (null == loadingDialog) {
			loadingDialog = new WaitDialog(context);
		}
		loadingDialog.show();
	}

	/**
	 * 
	 * 
	 * @param content
	 *            显示内容
	 */
	protected void showLoadingMessage(String content) {
		if (null == loadingDialog) {
			loadingDialog = new WaitDialog(context);
		}
		if (!TextUtils.isEmpty(content)) {
			loadingDialog.setMessage(content);
		}
		loadingDialog.show();
	}

}
