/*
 * Category page with four tabs, numbered 0 to 3, each backed by the entry at the same position in
 * a category list fetched for the shop id in the global bundle. initContent highlights tab 0,
 * starts the fetch through initPageView, and registers a receiver that onDestroy unregisters. When
 * CategoryCallback delivers the list, it is stored in categories and tab 0's sub-categories fill
 * the list view. A tab click changes selectedTab, restyles the four tabs, and shows that tab's
 * entries or the empty view. The refresh broadcast puts the selection back on tab 0 and fetches
 * again.
 */
package cn.evranor.fruituser.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.bean.CatagoryAllBean;
import cn.evranor.fruituser.bean.CatagoryBean;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

/** 分类Fragment */
public class CategoryFragment extends BaseTitleFragment {
	/**
	 * Action string other pages broadcast to make this fragment return to tab 0 and refetch. It is
	 * a non-final static, so its value at initContent time decides what gets registered.
	 */
	public static String REFRESH_ACTION = "broadcastkeyrefresh";

	@d(a = R.id.rl_catagory_fruit)
	RelativeLayout fruitTab;
	@d(a = R.id.iv_category1)
	ImageView category1Icon;
	@d(a = R.id.iv_category2)
	ImageView category2Icon;
	@d(a = R.id.iv_category3)
	ImageView category3Icon;
	@d(a = R.id.iv_category4)
	ImageView category4Icon;
	@d(a = R.id.rl_catagory_market)
	RelativeLayout marketTab;
	@d(a = R.id.rl_catagory_buying)
	RelativeLayout buyingTab;
	@d(a = R.id.rl_catagory_drink)
	RelativeLayout drinkTab;

	@d(a = R.id.tv_category1)
	TextView category1Text;
	@d(a = R.id.tv_category2)
	TextView category2Text;
	@d(a = R.id.tv_category3)
	TextView category3Text;
	@d(a = R.id.tv_category4)
	TextView category4Text;

	@d(a = R.id.lv_catagory)
	ListView categoryListView;
	@d(a = R.id.rl_catagory_null)
	RelativeLayout emptyLayout;

	/**
	 * Null until the first successful response, and loadTabCategories treats null as no data. Its
	 * order decides which entry belongs to which tab.
	 */
	private List<CatagoryAllBean> categories;

	private CategoryRefreshReceiver refreshReceiver;
	/**
	 * Index of the highlighted tab, 0 to 3. onClick compares against it so tapping the current tab
	 * does nothing.
	 */
	int selectedTab = 0; // 选项卡

	@Override
	public View createContentView2(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater
				.inflate(R.layout.fragment_catagory, container, false);
		f_2.a(this, view);
		// All four tabs route to this fragment's onClick, which tells them apart by view id.
		fruitTab.setOnClickListener(this);
		marketTab.setOnClickListener(this);
		buyingTab.setOnClickListener(this);
		drinkTab.setOnClickListener(this);
		categoryListView.setDividerHeight(0);
		return view;
	}

	@Override
	protected void onTitleClick(TextView tv) {
		// Puts back the fixed category title regardless of what the title view held, then lets the
		// base class reset its style.
		tv.setText(UiUtils.getString2(R.string.main_catagory));
		resetTitleStyle();
	}

	@Override
	public void initContent() {
		// Only restyles the tabs. selectedTab already starts at 0, so it is not assigned here.
		selectTab(0);
		initPageView();
		// Registered here and released in onDestroy, so broadcasts are handled only between those
		// two calls.
		refreshReceiver = new CategoryRefreshReceiver();
		BroadcastUtils.registerActionReceiver(context, refreshReceiver,
				REFRESH_ACTION);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BroadcastUtils.unregisterActionReceiver(context, refreshReceiver);
	}

	/**
	 * Has three outcomes depending on the stored shop id. A null or empty id shows a relocate
	 * prompt, an id equal to the literal key name shows a no-data message, and any other id starts
	 * a request.
	 */
	@Override
	protected void initPageView() {
		pageView2.setOnClickListener(new PageRetryClickListener(this));
		// onFinish in CategoryCallback later moves the page view to state 2 or 3.
		pageView2.setState(0);
		if (TextUtils.isEmpty(BaseApplication.getGlobalBundle().getString(
				"shopidkey"))) {
			pageView2.showMessage("" + "请重新定位获得店铺");
		} else if (BaseApplication.getGlobalBundle()
				.getString("shopidkey").equals("shopidkey")) {
			pageView2.showMessage("" + "无店铺分类数据");
		} else {
			// The result arrives only through CategoryCallback. Until then, tab clicks find
			// categories null and show the empty view.
			ShopApi.getCategoryList(BaseApplication.getGlobalBundle()
					.getString("shopidkey"), new CategoryCallback(
					context));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each case runs only for a tab that is not already selected, so re-tapping the current
		// tab does not rebuild the adapter.
		case R.id.rl_catagory_fruit:
			if (selectedTab != 0) {
				selectedTab = 0;
				selectTab(0);
				loadTabCategories(0);
			}
			break;
		case R.id.rl_catagory_market:
			if (selectedTab != 1) {
				selectedTab = 1;
				selectTab(1);
				loadTabCategories(1);
			}
			break;
		case R.id.rl_catagory_buying:
			if (selectedTab != 2) {
				selectedTab = 2;
				selectTab(2);
				loadTabCategories(2);
			}
			break;
		case R.id.rl_catagory_drink:
			if (selectedTab != 3) {
				selectedTab = 3;
				selectTab(3);
				loadTabCategories(3);
			}
			break;
		}
	}

	/**
	 * Purely visual and does not touch selectedTab, which callers set themselves. Every case
	 * restyles all four tabs, so the previous highlight is cleared. An index outside 0 to 3
	 * changes nothing.
	 */
	private void selectTab(int itemClickId) {
		switch (itemClickId) {
		case 0:
			fruitTab.setBackgroundResource(R.color.white);
			marketTab.setBackgroundResource(R.color.main_gray);
			buyingTab.setBackgroundResource(R.color.main_gray);
			drinkTab.setBackgroundResource(R.color.main_gray);
			category1Icon.setImageResource(R.drawable.catagory_icon1_focus);
			category2Icon.setImageResource(R.drawable.catagory_icon2_unfocus);
			category3Icon.setImageResource(R.drawable.catagory_icon3_funfocus);
			category4Icon.setImageResource(R.drawable.catagory_icon4_unfocus);
			category1Text
					.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
			category2Text.setTextColor(UiUtils
					.getColorStateListById(R.color.black));
			category3Text.setTextColor(UiUtils
					.getColorStateListById(R.color.black));
			category4Text.setTextColor(UiUtils
					.getColorStateListById(R.color.black));
			break;
		case 1:
			fruitTab.setBackgroundResource(R.color.main_gray);
			marketTab.setBackgroundResource(R.color.white);
			buyingTab.setBackgroundResource(R.color.main_gray);
			drinkTab.setBackgroundResource(R.color.main_gray);
			category1Icon.setImageResource(R.drawable.catagory_icon1_unfocus);
			category2Icon.setImageResource(R.drawable.catagory_icon2_focus);
			category3Icon.setImageResource(R.drawable.catagory_icon3_funfocus);
			category4Icon.setImageResource(R.drawable.catagory_icon4_unfocus);
			category1Text.setTextColor(UiUtils
					.getColorStateListById(R.color.black));
			category2Text
					.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
			category3Text.setTextColor(UiUtils
					.getColorStateListById(R.color.black));
			category4Text.setTextColor(UiUtils
					.getColorStateListById(R.color.black));
			break;
		case 2:
			fruitTab.setBackgroundResource(R.color.main_gray);
			marketTab.setBackgroundResource(R.color.main_gray);
			buyingTab.setBackgroundResource(R.color.white);
			drinkTab.setBackgroundResource(R.color.main_gray);
			category1Icon.setImageResource(R.drawable.catagory_icon1_unfocus);
			category2Icon.setImageResource(R.drawable.catagory_icon2_unfocus);
			category3Icon.setImageResource(R.drawable.catagory_icon3_focus);
			category4Icon.setImageResource(R.drawable.catagory_icon4_unfocus);
			category1Text.setTextColor(UiUtils
					.getColorStateListById(R.color.black));
			category2Text.setTextColor(UiUtils
					.getColorStateListById(R.color.black));
			category3Text
					.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
			category4Text.setTextColor(UiUtils
					.getColorStateListById(R.color.black));
			break;
		case 3:
			fruitTab.setBackgroundResource(R.color.main_gray);
			marketTab.setBackgroundResource(R.color.main_gray);
			buyingTab.setBackgroundResource(R.color.main_gray);
			drinkTab.setBackgroundResource(R.color.white);
			category1Icon.setImageResource(R.drawable.catagory_icon1_unfocus);
			category2Icon.setImageResource(R.drawable.catagory_icon2_unfocus);
			category3Icon.setImageResource(R.drawable.catagory_icon3_funfocus);
			category4Icon.setImageResource(R.drawable.catatory_icon4_focus);
			category1Text.setTextColor(UiUtils
					.getColorStateListById(R.color.black));
			category2Text.setTextColor(UiUtils
					.getColorStateListById(R.color.black));
			category3Text.setTextColor(UiUtils
					.getColorStateListById(R.color.black));
			category4Text
					.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
			break;
		}
	}

	/**
	 * Tabs 0..3 map to the first four entries of the loaded list, in tab order; a tab past the end
	 * of the list shows the empty view.
	 */
	private void loadTabCategories(int tabId) {
		// 分类数据尚未加载成功
		if (categories == null || tabId >= categories.size()) {
			setEmptyVisible(true);
			return;
		}
		// The switch amounts to categories.get(tabId). A negative index passes the size check
		// above but matches no case, leaving the list as it was.
		switch (tabId) {
		case 0:
			showCategories(categories.get(0).getCategorys(), 0);
			break;
		case 1:
			showCategories(categories.get(1).getCategorys(), 1);
			break;
		case 2:
			showCategories(categories.get(2).getCategorys(), 2);
			break;
		case 3:
			showCategories(categories.get(3).getCategorys(), 3);
			break;
		}
	}

	/**
	 * A null or empty list shows the empty view; the old adapter stays attached but hidden.
	 * Otherwise a new adapter and item listener are installed, and the listener is given tabId so
	 * item clicks know their tab.
	 */
	private void showCategories(List<CatagoryBean> lstData, int tabId) {
		if (lstData == null || lstData.size() == 0) {
			setEmptyVisible(true);
			return;
		} else {
			setEmptyVisible(false);
			categoryListView.setAdapter(new CategoryListAdapter(this, lstData));
			categoryListView
					.setOnItemClickListener(new ShopTypeItemClickListener(this,
							tabId));
		}
	}

	/**
	 * Keeps the empty layout and the list mutually exclusive: exactly one of them is visible after
	 * each call.
	 */
	private void setEmptyVisible(boolean isEmpty) {
		if (isEmpty) {
			emptyLayout.setVisibility(View.VISIBLE);
			categoryListView.setVisibility(View.GONE);
		} else {
			emptyLayout.setVisibility(View.GONE);
			categoryListView.setVisibility(View.VISIBLE);
		}
	}

	private class CategoryCallback extends JsonCallback<CatagoryAllBean> {

		public CategoryCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String responseString, List<CatagoryAllBean> lstData) {
			JSONObject json = JSON.parseObject(responseString);
			JSONArray array = json.getJSONObject("data").getJSONArray("list");
			for (int i = 0; i < array.size(); i++) {
				// Elements are added in response order, and that order fixes the tab-to-entry
				// mapping used by loadTabCategories.
				lstData.add(array.getObject(i, CatagoryAllBean.class));
			}
		}

		@Override
		public void onItemsLoaded(List<CatagoryAllBean> items) {
			CategoryFragment.this.pageView2.showContent();
			CategoryFragment.this.categories = items;
			// Always shows tab 0's entries. It neither reads nor sets selectedTab and does not
			// call selectTab.
			CategoryFragment.this.loadTabCategories(0);
		}

		@Override
		public void onFinish() {
			// Picks state 2 when the network is available and 3 when it is not.
			if (NetworkUtils.isNetworkAvailable(CategoryFragment.this.context)) {
				CategoryFragment.this.pageView2.setState(2);
			} else {
				CategoryFragment.this.pageView2.setState(3);
			}
		}
	}

	/**
	 * Resets the selection and highlight to tab 0 and refetches. The old categories and the list
	 * stay as they were until a new response replaces them.
	 */
	private class CategoryRefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			CategoryFragment.this.selectedTab = 0;
			CategoryFragment.this.selectTab(0);
			CategoryFragment.this.initPageView();
		}
	}
}
