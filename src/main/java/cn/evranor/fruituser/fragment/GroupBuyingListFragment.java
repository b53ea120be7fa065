/*
 * Lists group-buying items for the shop whose id is read from the application's global bundle
 * under "shopidkey". initContent registers RefreshReceiver, sets up the title's share button and
 * the exit interceptor, then loadGroups requests the list; GroupBuyingListCallback turns
 * "data.list" into beans and showGroups shows an adapter or an empty image. A refresh broadcast
 * reloads the list, while a login broadcast only sets needRefresh, which makes the next share
 * click fetch share data again. shareInfo, activity, shareShown and needRefresh are shared with
 * ListShareClickListener and its callback and dialog listener.
 */
package cn.evranor.fruituser.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.adapter.NullImageHolder;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.bean.GroupBuyingBean;
import cn.evranor.fruituser.bean.GroupListShareBean;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

public class GroupBuyingListFragment extends BaseTitleFragment {

	/**
	 * Any broadcast with this action makes a registered list fragment reload its groups.
	 */
	public static String refreshAction = "broadcastkeyrefreshgrouplist";

	@d(a = R.id.lv_groups)
	ListView listView;
	private List<GroupBuyingBean> groupList;

	private RefreshReceiver refreshReceiver;
	GroupListShareBean shareInfo;
	NewMainActivity activity;
	/**
	 * True while the share panel is shown through showContentView; ListShareDialogListener clears
	 * it when closing the panel.
	 */
	boolean shareShown;
	/**
	 * Set by a login broadcast so the cached shareInfo, fetched for the previous login state, is
	 * requested again; ListShareInfoCallback resets it after showing the new data.
	 */
	boolean needRefresh = false;

	@Override
	public View createContentView2(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_group_buying,
				container, false);
		f_2.a(this, contentView);
		listView.setDividerHeight(0);
		return contentView;
	}

	@Override
	public void initContent() {
		refreshReceiver = new RefreshReceiver();
		// One receiver listens for both the refresh action and the login broadcast; onReceive
		// tells them apart.
		BroadcastUtils.registerActionReceiver(context, refreshReceiver,
				refreshAction, LoginFragment.loginBroadcastKey);
		activity = (NewMainActivity) getActivity();
		rightButtonText.setVisibility(View.VISIBLE);
		rightButtonText.setText("分享返利");
		rightButtonText.setOnClickListener(new ListShareClickListener(this));
		activity.setExitInterceptor(new BackPressHandler(this));
		loadGroups();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initContent so the receiver does not outlive the
		// fragment.
		BroadcastUtils.unregisterActionReceiver(context, refreshReceiver);
	}

	@Override
	protected void onTitleClick(TextView titleText) {
		titleText.setText(UiUtils.getString2(R.string.main_group_buying_title));
		resetTitleStyle();
	}

	final void loadGroups() {
		// Page state 0 is set and a retry click listener attached before each request, so a retry
		// tap calls this method again.
		pageView2.setState(0);
		pageView2.setOnClickListener(new RetryClickListener(this));
		ShopApi.getGroupIndex(BaseApplication.getGlobalBundle().getString(
				"shopidkey"), new GroupBuyingListCallback(context));
	}

	private class GroupBuyingListCallback extends
			JsonCallback<GroupBuyingBean> {

		public GroupBuyingListCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String json, List<GroupBuyingBean> itemCollection) {
			JSONObject responseObject = JSON.parseObject(json);
			JSONObject data = responseObject.getJSONObject("data");
			// Expects an object under "data" holding an array under "list"; each element becomes
			// one bean, in array order.
			JSONArray groupsArray = data.getJSONArray("list");
			for (int i = 0; i < groupsArray.size(); i++) {
				GroupBuyingBean groupBean = groupsArray.getObject(i,
						GroupBuyingBean.class);
				itemCollection.add(groupBean);
			}
		}

		@Override
		public void onItemsLoaded(List<GroupBuyingBean> itemCollection) {
			groupList = itemCollection;
			showGroups();
		}

		@Override
		public void onFinish() {
			if (NetworkUtils.isNetworkAvailable((Context) GroupBuyingListFragment.this.context)) {
				pageView2.setState(2);
			} else {
				pageView2.setState(3);
			}
		}

	}

	private void showGroups() {
		// A null or empty list shows the empty-group image instead of the list.
		if (groupList == null || groupList.size() == 0) {
			showEmptyView();
			return;
		}
		pageView2.showContent();
		GroupBuyingAdapter adapter = new GroupBuyingAdapter(this, groupList);
		listView.setAdapter(adapter);
	}

	private void showEmptyView() {
		NullImageHolder nullHolder = new NullImageHolder(context,
				pageView.getContentViewParent());
		nullHolder.setData(R.drawable.pageview_null_group);
		pageView2.setContentView(nullHolder.getItemView());
	}

	private class RefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A refresh action reloads at once; a login broadcast only marks the share data stale
			// for the next share tap.
			if (refreshAction.equals(action)) {
				loadGroups();
			}else if(LoginFragment.loginBroadcastKey.equals(action)){
				needRefresh = true;
			}
		}
	}
}
