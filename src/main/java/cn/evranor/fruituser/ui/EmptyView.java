/*
 * Status overlay that stays GONE until one of its show methods runs. Each show clears the previous
 * child, makes this view visible, hides the registered content layout and adds a loading view, an
 * empty view or a caller's view. hide reverses both. Content is toggled only after
 * setMyContentFrameLayout has registered it.
 */
package cn.evranor.fruituser.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.utils.ResourceUtils;

/**
 * 根据数据加载情况显示异常界面的viewGroup
 * 需要在布局中包裹真正的内容再放进来，便于隐藏内容显示此View
 * 
 * 
 * */
public class EmptyView extends FrameLayout {

	private FrameLayout contentLayout;

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		hideSelf();
	}

	public EmptyView(Context context) {
		super(context);
		hideSelf();
	}

	private void hideSelf() {
		setVisibility(GONE);
	}

	public void showLoading(String msg) {
		removeAllViews();
		setVisibility(View.VISIBLE);
		View cv = ResourceUtils.inflate(R.layout.view_page_loading);
		TextView mTxtView = (TextView) cv
				.findViewById(R.id.tv_msg_empty_loading);
		// A null or empty msg falls back to the default loading text.
		if (!TextUtils.isEmpty(msg)) {
			mTxtView.setText(msg);
		} else {
			mTxtView.setText("正在加载");
		}
		hideContent();
		addView(cv);
	}

	public void showEmpty(String msg) {
		removeAllViews();
		setVisibility(View.VISIBLE);
		View cv = ResourceUtils.inflate(R.layout.view_page_no_network);
		TextView mTxtView = (TextView) cv.findViewById(R.id.tv_empty_txt);
		// A null or empty msg falls back to the default no-data text.
		if (!TextUtils.isEmpty(msg)) {
			mTxtView.setText(msg);
		} else {
			mTxtView.setText("没有数据");
		}

		hideContent();
		addView(cv);
	}

	public void showCustomView(View customView) {
		removeAllViews();
		setVisibility(View.VISIBLE);
		hideContent();
		addView(customView);
	}

	public void hide() {
		// The content is shown before this overlay goes GONE.
		showContent();
		setVisibility(GONE);
	}

	public void setMyContentFrameLayout(FrameLayout contentLayout) {
		this.contentLayout = contentLayout;
	}

	private void hideContent() {
		if (contentLayout != null) {
			contentLayout.setVisibility(View.GONE);
		}
	}

	private void showContent() {
		if (contentLayout != null) {
			contentLayout.setVisibility(View.VISIBLE);
		}
	}
}
