/*
 * Click handler that calls CategoryFragment.initPageView on any tap, letting that fragment set up
 * its page again.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

class PageRetryClickListener implements View.OnClickListener {

	final CategoryFragment categoryFragment;

	PageRetryClickListener(CategoryFragment categoryFragment) {
		this.categoryFragment = categoryFragment;
	}

	@Override public void onClick(View v) {
		categoryFragment.initPageView();
	}
}
