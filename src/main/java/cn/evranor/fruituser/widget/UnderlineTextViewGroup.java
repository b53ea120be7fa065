/*
 * Builds a horizontal row of UnderlineTextViews from a title array. Each view gets its position
 * and a listener bound to this group. The package-level fields hold the views, the selected
 * position and the outside callback for those listeners to use.
 */
package cn.evranor.fruituser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.evranor.fruituser.listener.PositionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 一排带下划线的标题: 每个标题是一个 UnderlineTextView, 同时只有一个被选中, 选中时通知位置监听器.
 */
public class UnderlineTextViewGroup extends LinearLayout {

	List<UnderlineTextView> textViews = new ArrayList<UnderlineTextView>();
	int selectedPosition;
	PositionCallback positionListener;

	public UnderlineTextViewGroup(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public UnderlineTextViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * 设置标题, 并选中第一个
	 */
	public void setTitleList(String[] titles) {
		removeAllViews();
		textViews.clear();
		// 还没有选中的标题: 位置超出范围, 选中第一个时就没有要取消的
		selectedPosition = titles.length;
		for (int i = 0; i < titles.length; i++) {
			UnderlineTextView textView = new UnderlineTextView(getContext());
			textView.setTextAndPosition(titles[i], i);
			textView.setIOnClickHasPositionListener(new UnderlineGroupSelectListener(this));
			textViews.add(textView);
			addView(textView);
		}
		// This runs after the loop, so every title is already in textViews and in the layout when
		// position 0 is selected.
		new UnderlineGroupSelectorListener(this).onPosition(0);
	}

	public void setIOnItemClickListener(PositionCallback listener) {
		this.positionListener = listener;
	}
}
