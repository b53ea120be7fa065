/*
 * A PagerTab that also keeps a hint view, the GridView passed to setGridView. It gives its tabs
 * PagerTab2ClickListener and PagerTab2LayoutListener instead of the base listeners.
 */
package cn.evranor.fruituser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.GridView;

/**
 * 带提示 view 的标签条: 提示 view(全部商品的 GridView) 盖在 ViewPager 上, 点任一标签后隐藏.
 */
public class PagerTab2 extends PagerTab {

	View hintView;

	public PagerTab2(Context context) {
		super(context);
	}

	public PagerTab2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGridView(GridView gridView) {
		hintView = gridView;
	}

	/** 选中第一个标签(翻到第0页时没有翻页事件) */
	public void selectFirstTab() {
		selectTab(0);
	}

	@Override
	View.OnClickListener createClickListener(int position, View tab) {
		// Unlike the base hook, this one passes the tab view itself on to the listener.
		return new PagerTab2ClickListener(this, position, tab);
	}

	@Override
	ViewTreeObserver.OnGlobalLayoutListener createLayoutListener() {
		return new PagerTab2LayoutListener(this);
	}
}
