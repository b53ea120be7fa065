/*
 * Installed on the pager by PagerTab.setViewPager; because it extends SimpleOnPageChangeListener,
 * the scroll and state callbacks stay empty.
 */
package cn.evranor.fruituser.widget;

import android.support.v4.view.ViewPager;

/** Selects the tab of the page the pager moved to. */
class PagerTabPageListener extends ViewPager.SimpleOnPageChangeListener {
	final PagerTab tab;

	PagerTabPageListener(PagerTab tab) {
		this.tab = tab;
	}

	@Override
	public void onPageSelected(int position) {
		tab.selectTab(position);
	}
}
