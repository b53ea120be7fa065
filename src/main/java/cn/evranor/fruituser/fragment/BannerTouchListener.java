/*
 * Pauses banner auto-scroll while the pager is being touched: a press cancels the pending scroll
 * message and a release schedules a new one five seconds later.
 */
package cn.evranor.fruituser.fragment;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
	final HomeFragment fragment;

	BannerTouchListener(HomeFragment fragment){
		this.fragment = fragment;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				fragment.bannerHandler.removeMessages(HomeFragment.MSG_BANNER_SCROLL);
				// Returning false leaves the touch to the pager, so manual swiping still works.
				return false;
			}
			case MotionEvent.ACTION_UP: {
				fragment.bannerHandler.sendEmptyMessageDelayed(HomeFragment.MSG_BANNER_SCROLL, 5000);
				return false;
			}
		}

		return false;
	}
}
