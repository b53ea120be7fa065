/*
 * Feeds the order ViewPager two pages: position 0 is a MyOrderContentFragment and position 1 is an
 * OrderListFragment. Each tab title is read by position from the order_titles string array.
 */
package cn.evranor.fruituser.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.utils.UiUtils;

class OrderPagerAdapter extends FragmentStatePagerAdapter {
	private OrderPagerFragment fragment;
	
	OrderPagerAdapter(OrderPagerFragment fragment, FragmentManager fm) {
		super(fm);
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// Fixed at two pages; getItem returns null for any other position, and order_titles needs
		// at least two entries.
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return UiUtils.getStringArray2(R.array.order_titles)[position];
	}

	@Override
	public Fragment getItem(int position) {
		// A new fragment is created on every call, so the pager state adapter decides how pages
		// are reused.
		BaseFragment fragment = null;
		switch (position) {
		case 0:
			fragment = new MyOrderContentFragment();
			break;
		case 1:
			fragment = new OrderListFragment();
			break;
		}
		return fragment;
	}

}
