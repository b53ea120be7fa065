/*
 * Builds one TextView tab per adapter page inside a horizontal LinearLayout and keeps the
 * selection in step with the ViewPager. Tab clicks are handled by PagerTabClickListener, and page
 * changes reach selectTab through PagerTabPageListener. Subclasses swap the click and layout
 * listeners through the two create hooks.
 */
package cn.evranor.fruituser.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.utils.UiUtils;

/**
 * ViewPager 上面的标签条: 每页一个标签(标题取自 adapter 的 getPageTitle), 点标签翻页,
 * 翻页时选中对应的标签. 标签少时平分宽度, 多时可横向滑动.
 */
public class PagerTab extends HorizontalScrollView {

	ViewPager viewPager;
	int currentPosition;
	ViewPager.OnPageChangeListener pageChangeListener;
	private LinearLayout tabsLayout;

	public PagerTab(Context context) {
		super(context);
		init();
	}

	public PagerTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Fill viewport stretches the tab row to at least the width of the scroll view. With few
		// tabs, the weight of 1 shares out the spare width; with many, the tabs keep their text
		// width and the row scrolls.
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		tabsLayout = new LinearLayout(getContext());
		addView(tabsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** 绑定 ViewPager, 须在它设置了 adapter 之后调用 */
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		pageChangeListener = new PagerTabPageListener(this);
		// This replaces any page change listener set on the pager before.
		viewPager.setOnPageChangeListener(pageChangeListener);
		tabsLayout.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setTextColor(UiUtils.getColorStateListById(R.color.pager_tab_text));
			tab.setBackgroundResource(R.drawable.pager_tab_bg);
			tab.setPadding(UiUtils.dpToPx(10), 0, UiUtils.dpToPx(10), 0);
			tab.setOnClickListener(createClickListener(i, tab));
			tabsLayout.addView(tab, new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
		}
		getViewTreeObserver().addOnGlobalLayoutListener(createLayoutListener());
	}

	View.OnClickListener createClickListener(int position, View tab) {
		return new PagerTabClickListener(this, position);
	}

	ViewTreeObserver.OnGlobalLayoutListener createLayoutListener() {
		return new PagerTabLayoutListener(this);
	}

	/** 选中 position 的标签并把它滚到可见 */
	final void selectTab(int position) {
		currentPosition = position;
		for (int i = 0; i < tabsLayout.getChildCount(); i++) {
			tabsLayout.getChildAt(i).setSelected(i == position);
		}
		View tab = tabsLayout.getChildAt(position);
		if (tab != null) {
			// Centres the tab: a tab at left 300 with width 100, in a 400 px strip, scrolls to 300
			// - 150 = 150 and shows at 150..250. Values outside the scroll range are clamped.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
	}
}
