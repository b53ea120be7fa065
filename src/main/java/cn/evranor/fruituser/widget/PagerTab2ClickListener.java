/*
 * Handles a click on one PagerTab2 tab: it moves the shared ViewPager to that tab's page, marks
 * the first tab's view selected, and hides the tab's hint view.
 */
package cn.evranor.fruituser.widget;

import android.view.View;

class PagerTab2ClickListener implements View.OnClickListener {
	final PagerTab2 tab;
	private final int position;
	private final View view;

	PagerTab2ClickListener(PagerTab2 tab, int position, View view) {
		this.tab = tab;
		this.position = position;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		tab.viewPager.setCurrentItem(position);
		if (position == 0 && !view.isSelected()) {
			view.setSelected(true);
		}
		if (tab.hintView != null && tab.hintView.getVisibility() != View.GONE) {
			tab.hintView.setVisibility(View.GONE);
		}
	}
}
