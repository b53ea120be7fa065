/*
 * Advances the home banner by one page on each MSG_BANNER_SCROLL message and schedules the next
 * message five seconds later on the fragment's handler.
 */
package cn.evranor.fruituser.fragment;

import android.os.Handler;
import android.os.Message;

class BannerAutoScrollCallback implements Handler.Callback {
	final HomeFragment fragment;

	BannerAutoScrollCallback(HomeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case HomeFragment.MSG_BANNER_SCROLL:
				int cur = fragment.bannerPager.getCurrentItem() + 1;
				if (fragment.bannerCount != 0) {
					// The page wraps after the last one: with 3 banners and page 2 showing, (2 +
					// 1) % 3 = 0. A zero count schedules nothing, so the loop stops.
					int pos = cur % fragment.bannerCount;
					fragment.bannerIndicator.setCurrentItem(pos);
					fragment.bannerHandler.removeMessages(HomeFragment.MSG_BANNER_SCROLL);
					fragment.bannerHandler.sendEmptyMessageDelayed(HomeFragment.MSG_BANNER_SCROLL, 5000);
				}
				break;
		}
		return false;
	}
}
