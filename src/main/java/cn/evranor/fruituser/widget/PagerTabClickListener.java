/*
 * Handles a PagerTab tab click by moving the shared ViewPager to the page index fixed at
 * construction.
 */
package cn.evranor.fruituser.widget;

import android.view.View;

class PagerTabClickListener implements View.OnClickListener {
	final PagerTab tab;
	private final int position;

	PagerTabClickListener(PagerTab tab, int position) {
		this.tab = tab;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		tab.viewPager.setCurrentItem(position);
	}
}
