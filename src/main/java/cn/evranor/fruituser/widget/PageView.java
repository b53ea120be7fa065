/*
 * Covers the page content with one state view at a time. setState and showMessage inflate a
 * built-in layout and set its text, setContentView takes any view, and showContent hides the
 * cover. Each new state view replaces the previous one.
 */
package cn.evranor.fruituser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.utils.UiUtils;

/**
 * 页面加载状态: 盖在页面内容上面显示 加载中/没有数据/加载失败/没有网络 或自定义的 view,
 * showContent 隐藏自己露出内容. 点击(重试)用 setOnClickListener 设置; 加载中时点击不起作用.
 */
public class PageView extends FrameLayout {

	public PageView(Context context) {
		super(context);
		// Built in code, it covers its parent's whole area.
		setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		init();
	}

	public PageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Opaque and clickable, so the content under it neither shows nor takes taps. It starts
		// hidden until a state is set.
		setBackgroundResource(R.color.white);
		setClickable(true);
		setVisibility(GONE);
	}

	/** 状态: 0 加载中, 1 没有数据, 2 加载失败, 3 没有网络 */
	public void setState(int state) {
		// state indexes the string array, so it must be a valid index into it. States 1 to 3 share
		// one layout and differ only in their text.
		String text = getResources().getStringArray(R.array.page_view_states)[state];
		if (state == 0) {
			showStateView(R.layout.view_page_loading, R.id.tv_msg_empty_loading, text);
		} else {
			showStateView(R.layout.view_page_no_network, R.id.tv_empty_txt, text);
		}
	}

	/** 没有数据, 显示 msg */
	public void showMessage(String msg) {
		showStateView(R.layout.view_page_no_network, R.id.tv_empty_txt, msg);
	}

	private void showStateView(int layoutId, int textId, String text) {
		View view = UiUtils.inflate(getContext(), layoutId, this);
		((TextView) view.findViewById(textId)).setText(text);
		setContentView(view);
	}

	/** 显示自定义的状态 view */
	public void setContentView(View view) {
		// Removing the old views first keeps a single child, so an earlier state view never shows
		// under the new one.
		removeAllViews();
		addView(view);
		setVisibility(VISIBLE);
	}

	/** 自定义状态 view 的父 view, 供 inflate 时用 */
	public ViewGroup getContentViewParent() {
		return this;
	}

	public void showContent() {
		// The cover is only hidden: the last state view stays a child until the next state
		// replaces it.
		setVisibility(GONE);
	}
}
