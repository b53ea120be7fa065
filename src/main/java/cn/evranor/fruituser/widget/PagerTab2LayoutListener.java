/*
 * Runs once for PagerTab2. On the first global layout it unregisters itself, copies the pager's
 * current item into currentPosition and reports it to any page-change listener.
 */
package cn.evranor.fruituser.widget;

import android.view.ViewTreeObserver;

class PagerTab2LayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {
	final PagerTab2 tab;

	PagerTab2LayoutListener(PagerTab2 tab) {
		this.tab = tab;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onGlobalLayout() {
		tab.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		tab.currentPosition = tab.viewPager.getCurrentItem();
		if (tab.pageChangeListener != null)
			tab.pageChangeListener.onPageSelected(tab.currentPosition);
	}

}
