package cn.evranor.fruituser.base;

import android.view.View;

/** Sets up the fragment's page view again when it is clicked. */
class BaseFragmentClickListener implements View.OnClickListener {
	final BaseFragment fragment;
	BaseFragmentClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onClick(View v) {
		fragment.initPageView();
	}
}
