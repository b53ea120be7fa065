/*
 * Hosts the order tabs. It inflates the pager layout; then initViews applies SingleBackActivity's
 * theme, gives the ViewPager an OrderPagerAdapter and links the PagerTab to it.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.widget.PagerTab;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class OrderPagerFragment extends BaseFragment {
	
	@d(a=R.id.vp_ordr_viewpager) ViewPager viewPager;
	@d(a=R.id.pt_order_pagertab) PagerTab pagerTab;
	
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_order, container, false);
		f_2.a(this, view);
		return view;
	}

	/**
	 * Must run inside a SingleBackActivity, since the cast throws ClassCastException for any other
	 * host.
	 */
	@Override
	public void initViews() {
		((SingleBackActivity) getActivity()).applyTheme();
		// The pages are added through the activity's fragment manager, not this fragment's child
		// manager, and the adapter is set before the tab strip is linked.
		viewPager.setAdapter(new OrderPagerAdapter(this, getActivity().getSupportFragmentManager()));
		pagerTab.setViewPager(viewPager);
	}
	
	
}
