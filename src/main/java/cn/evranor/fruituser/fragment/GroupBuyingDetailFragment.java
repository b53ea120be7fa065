/*
 * Shows one group-buying product whose id arrives in the fragment arguments, with share, rules and
 * join actions. initViews wires the title's share button and a back-key interceptor, then
 * initPageView requests the product; GroupBuyingDetailCallback parses the response's "data" object
 * into a single bean and showDetail fills the views from it. The package-visible fields shareInfo,
 * activity and sharing are read and written by ShareClickListener2, its callback and dialog
 * listeners, and BackPressHandler2, so the share panel's open/closed state lives here.
 */
package cn.evranor.fruituser.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.adapter.GroupStartListHolder;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.GroupBuyingBean;
import cn.evranor.fruituser.bean.GroupListShareBean;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.utils.ActivityLauncher;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

public class GroupBuyingDetailFragment extends BaseFragment {

	/**
	 * Same key both reads this page's group id from its arguments and passes the product id to the
	 * join page.
	 */
	public static String groupIdKey = "fightgroupsidbundlekey";
	@d(a = R.id.iv_groups_detail_icon)
	ImageView imageIcon;
	@d(a = R.id.tv_groups_detail_title)
	TextView titleText;
	@d(a = R.id.tv_groups_detail_limit)
	TextView limitText;
	@d(a = R.id.tv_groups_detail_price)
	TextView priceText;
	@d(a = R.id.tv_groups_detail_market_price)
	TextView marketPriceText;
	@d(a = R.id.tv_groups_detail_des)
	TextView descText;
	@d(a = R.id.tv_groups_detail_ck)
	TextView rulesText;
	@d(a = R.id.fl_groups_detail_begain)
	FrameLayout beginLayout;

	@d(a = R.id.ll_join_layout)
	LinearLayout joinLayout;
	@d(a = R.id.tv_join_begain)
	TextView joinBeginText;
	@d(a = R.id.tv_join_has_number)
	TextView joinNumberText;

	private String groupId;
	private GroupBuyingBean groupDetail;
	/**
	 * Share data cached after the first successful fetch by ShareInfoCallback2; while it is
	 * non-null, share clicks reuse it without a request.
	 */
	GroupListShareBean shareInfo;
	SingleBackActivity activity;
	/**
	 * True while the share panel is shown through showTopContentView; the share dialog listeners
	 * and BackPressHandler2 clear it when they close the panel.
	 */
	boolean sharing = false;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(
				R.layout.fragment_group_buying_detail, container, false);
		f_2.a(this, contentView);

		rulesText.setOnClickListener(this);
		joinLayout.setOnClickListener(this);
		return contentView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept for initPageView, which sends it as the product request's id.
		groupId = getArgs().getString(groupIdKey);
	}

	@Override
	public void initViews() {
		activity = (SingleBackActivity) getActivity();
		activity.applyTheme();
		// The share button and back interceptor both hold this fragment so they can reach
		// shareInfo, activity and sharing.
		activity.setRightText("分享返利", new ShareClickListener2(this));
		activity.setKeyInterceptor(new BackPressHandler2(this));
		initPageView();
	}

	@Override
	protected void initPageView() {
		super.initPageView();
		ShopApi.getGroupProduct(groupId, new GroupBuyingDetailCallback(context));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_groups_detail_ck:

			ShopApi.getGroupRules(new GroupRuleCallback(this, context));
			break;

		case R.id.ll_join_layout:
			// groupDetail stays null until the product response is shown, so taps on the join area
			// before then do nothing.
			if (groupDetail != null) {
				Bundle bundle = new Bundle();
				// The join page receives the product's product_id, not the group id this page was
				// opened with, under the same key.
				bundle.putString(groupIdKey, groupDetail.getProduct_id());
				ActivityLauncher.startSingleBack(context,
						PageRoute.GROUP_BUYING_JOIN, bundle);
				// Finishing the host activity means back from the join page does not return to
				// this detail page.
				getActivity().finish();
			}
			break;
		default:
			break;
		}
	}

	private class GroupBuyingDetailCallback extends
			JsonCallback<GroupBuyingBean> {

		public GroupBuyingDetailCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String json,
				List<GroupBuyingBean> itemCollection) {

			JSONObject responseObject = JSON.parseObject(json);
			// Only the "data" object is read; parseJson adds exactly one bean per response, which
			// onItemsLoaded then takes as index 0.
			GroupBuyingBean item = responseObject.getObject("data",
					GroupBuyingBean.class);
			itemCollection.add(item);

		}

		@Override
		public void onItemsLoaded(List<GroupBuyingBean> itemCollection) {
			pageView.showContent();
			// Index 0 is the single bean added by parseJson above.
			groupDetail = itemCollection.get(0);
			showDetail();
		}

		@Override
		public void onFinish() {
			// Chooses page state 2 when the network is available and 3 otherwise.
			if (NetworkUtils.isNetworkAvailable((Context) GroupBuyingDetailFragment.this.context)) {
				pageView.setState(2);
			} else {
				pageView.setState(3);
			}
		}

	}

	/**
	 * A positive count enables the orange, clickable join button; zero or a negative count gives
	 * the gray, unclickable one. For example join_num "0" yields a gray button that ignores taps.
	 */
	private void updateJoinButton(int current) {
		if (current > 0) {
			joinLayout.setClickable(true);
			joinLayout.setBackgroundResource(R.drawable.group_join_bg_orange);
		} else {
			joinLayout.setClickable(false);
			joinLayout.setBackgroundResource(R.drawable.group_join_bg_gray);
		}
	}

	private void showDetail() {
		// A null bean puts the page into state 3 instead of filling views.
		if (groupDetail == null) {
			pageView.setState(3);
			return;
		}
		SmallImageLoaderHolder.getInstance(getActivity()).getImageLoader().a(imageIcon,
				groupDetail.getImage1(), new ProductImageLoadListener3(this));
		titleText.setText(groupDetail.getProduct_name());
		priceText.setText(UiUtils.getFormattedString(R.string.groups_price,
				groupDetail.getUnit_price()));
		marketPriceText.setText(UiUtils.getFormattedString(
				R.string.groups_market_price, groupDetail.getOrg_price()));
		descText.setText(groupDetail.getDescription());
		// The level list view is appended as a new child of beginLayout on each call.
		GroupStartListHolder startListHolder = new GroupStartListHolder(
				context, beginLayout);
		startListHolder.setData(groupDetail.getLevel());
		beginLayout.addView(startListHolder.getItemView());

		// join_num is parsed as a decimal integer string, so it must hold digits only, such as
		// "3".
		updateJoinButton(Integer.valueOf(groupDetail.getJoin_num()));
		joinNumberText.setText(UiUtils.getFormattedString(
				R.string.groups_join_has_number, groupDetail.getJoin_num()));
	}
}
