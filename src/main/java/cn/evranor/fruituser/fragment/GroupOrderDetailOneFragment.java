/*
 * Shows one group-buy order as a status header, a product card, a member list and a bottom action,
 * all built from one getGroupInfo reply for groupId. initViews registers RefreshReceiver and
 * starts the first load. OrderDetailCallback parses order, group_code and order_shippings, then
 * runs showGroupState, bindProductInfo, showShippings and bindActions in that order. The flags
 * refreshRequested and orderCancelled are set by the refresh broadcast and by
 * ConfirmReceiptCallback; they make a reload hide the loading dialog and broadcast an order-list
 * refresh, and are then cleared. bindActions either gives the host GroupOrderDetailActivity a
 * bottom button or fetches share data for the share panel.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.adapter.WxGroupCodeHolder;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.FightGroupsOrderDetailBean;
import cn.evranor.fruituser.bean.FightGroupsOrderDetailShippingBean;
import cn.evranor.fruituser.bean.GroupListShareBean;
import cn.evranor.fruituser.manager.ActivityStack;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.ui.GroupOrderDetailActivity;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.ui.dialog.CommonDialog;
import cn.evranor.fruituser.ui.dialog.DialogUtils;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.ShippingListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

/**
 * 拼团详情1
 */
public class GroupOrderDetailOneFragment extends BaseFragment {
	
	@d(a = R.id.iv_groups_order_detail_one_state)
	ImageView stateIcon;
	@d(a=R.id.tv_groups_order_detail_one_state)
	TextView stateText;
	/**
	 * Package-visible because ProductImageLoadListener2 sets this view's image.
	 */
	@d(a=R.id.iv_groups_order_detail_one_icon)
	ImageView productIcon;
	@d(a=R.id.tv_groups_order_detail_one_title)
	TextView productTitle;
	@d(a=R.id.tv_groups_order_detail_one_limit)
	TextView limitText;
	@d(a=R.id.tv_groups_order_detail_one_price)
	TextView priceText;
	@d(a=R.id.tv_groups_order_detail_one_market_price)
	TextView marketPriceText;
	@d(a = R.id.fl_groups_order_detail_one_shippings)
	FrameLayout shippingsLayout;
	
	/**
	 * Null until the first detail reply is parsed. The action classes read it only after
	 * bindActions has set their button, so it is loaded by then.
	 */
	FightGroupsOrderDetailBean order;
	/** 团详情当前参加所有订单 */
	private List<FightGroupsOrderDetailShippingBean> shippings;
	/**
	 * Host cast in initViews. It is used for the isShowWxCode check, the bottom button and the
	 * share panel.
	 */
	private GroupOrderDetailActivity activity;
	/** 刷新广播接收器 */
	private RefreshReceiver refreshReceiver;
	/**
	 * Refilled from group_code on every load; an empty value suppresses the code dialog in
	 * showGroupState.
	 */
	private String groupCode;
	/** 分享信息 */
	private GroupListShareBean shareInfo;
	/** 确认收货成功，等到重新获取详情信息后再执行刷新订单列表 */
	boolean orderCancelled = false;
	/** 已提交刷新请求 */
	private boolean refreshRequested = false;
	/** 拼团id */
	String groupId;
	
	/** 刷新广播内容 */
	public static String refreshBroadcastKey = "broadcastkeyrefesh";
	
	/**
	 * Takes the group id directly instead of through arguments, and keeps it in the saved state;
	 * every detail request, retry and refresh in this fragment uses it.
	 */
	public GroupOrderDetailOneFragment() {
	}

	/**
	 * Apart from the saved state read in createContentView, only this constructor sets groupId
	 * before the first request.
	 */
	public GroupOrderDetailOneFragment(String groupId) {
		this.groupId = groupId;
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_groups_order_detail_one, container, false);
		// A fragment that the system recreates gets its group id back from the saved state.
		if (savedInstanceState != null) {
			groupId = savedInstanceState.getString("groupId");
		}
		
		f_2.a(this, view);
		
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Same key that createContentView reads back.
		outState.putString("groupId", groupId);
	}

	@Override
	public void initViews() {
		// The cast ties this fragment to GroupOrderDetailActivity; any other host throws
		// ClassCastException here.
		activity = (GroupOrderDetailActivity) getActivity();
		
		// 注册刷新广播
		refreshReceiver = new RefreshReceiver();
		// The receiver listens for refreshBroadcastKey until onDestroy; each broadcast shows the
		// loading dialog and fetches the details again.
		BroadcastUtils.registerActionReceiver(context, refreshReceiver, refreshBroadcastKey);
		
		// 进入详情后主动获取详情信息
		pageView.setState(0);
		// A tap on the page view reruns the detail request through RetryLoadListener.
		pageView.setOnClickListener(new RetryLoadListener(this));
		
		// 获取拼团信息，根据团id
		ShopApi.getGroupInfo(groupId, new OrderDetailCallback(context));
		
		// With the flag false, the first reply neither hides loadingDialog nor sends the
		// order-list broadcast unless orderCancelled is set.
		refreshRequested = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initViews so the receiver does not outlive the fragment.
		BroadcastUtils.unregisterActionReceiver(context, refreshReceiver);
	}
	
	/**
	 * 显示拼团状态
	 */
	private void showGroupState() {
		// Nothing happens before order is loaded. The code dialog opens on a load where the host's
		// isShowWxCode is true, and on every reload from the refresh broadcast, in both cases only
		// when group_code is non-empty.
		if (order != null) {
			// 弹出二维码
			if ((activity.isShowWxCode() || refreshRequested) && !TextUtils.isEmpty(groupCode)) {
				CommonDialog dialog = new CommonDialog(context, true);
				WxGroupCodeHolder holder = new WxGroupCodeHolder(context, dialog.getContentLayout());
				holder.setData(groupCode);
				
				dialog.setContentView(holder.getItemView());
				dialog.show();
			}
			
			// Both statuses arrive as strings; Integer.valueOf throws NumberFormatException on a
			// non-numeric value.
			int groupStatus = Integer.valueOf(order.getGroup_status());
			int orderStatus = Integer.valueOf(order.getShipping_status());
			
			// Checks run in priority order: shipping 4 wins first, then status 3 on either field,
			// then unpaid shipping 1, then group 2 or 4, then group 5. Anything else, such as
			// group 1 with shipping 2, reads as in progress.
			if(orderStatus==4){
				stateIcon.setImageResource(R.drawable.icon_error);
				stateText.setText("20分钟内未支付订单取消");
			}else if (groupStatus == 3 || orderStatus == 3) {
				stateIcon.setImageResource(R.drawable.icon_error);
				stateText.setText("拼团失败");
			} else if (orderStatus == 1) {
				stateIcon.setImageResource(R.drawable.icon_right);
				stateText.setText("赶快来拼团吧");
			} else if (groupStatus == 2 || groupStatus == 4) {
				stateIcon.setImageResource(R.drawable.icon_right);
				stateText.setText("拼团成功");
			} else if (groupStatus == 5) {
				stateIcon.setImageResource(R.drawable.icon_right);
				stateText.setText("已完成");
			} else {
				stateIcon.setImageResource(R.drawable.icon_right);
				stateText.setText("拼团中");
			}
		}
	}
	
	/**
	 * 绑定产品信息
	 */
	private void bindProductInfo() {
		// Skipped while order is null. The image request hands productIcon to
		// ProductImageLoadListener2, which shows the loaded bitmap or the default product picture.
		if (order != null) {
			// 产品图片
			SmallImageLoaderHolder.getInstance(getActivity()).getImageLoader().a(productIcon, order.getImage1(), new ProductImageLoadListener2(this));
			
			// 标题
			productTitle.setText(order.getProduct_name());
			// 人数
			limitText.setText(UiUtils.getFormattedString(R.string.groups_limit, order.getGroup_limit()));
			// 开团价
			priceText.setText(UiUtils.getFormattedString(R.string.groups_price, order.getUnit_price()));
			// 市场价
			marketPriceText.setText(UiUtils.getFormattedString(R.string.groups_market_price, order.getOrg_price()));
		}
	}
	
	/**
	 * 底部按钮
	 */
	private void bindActions() {
		// Follows the same status priority as showGroupState, so the button matches the header.
		// Group 4 with shipping 2 gives 确认收货, group 4 with shipping 5 gives 进入拼团列表, and group 1
		// with shipping 2 falls through to the share request.
		if (order != null) {
			int groupStatus = Integer.valueOf(order.getGroup_status());
			int orderStatus = Integer.valueOf(order.getShipping_status());
			
			// A timed-out order also asks OrderListFragment to refresh each time the actions are
			// bound.
			if(orderStatus==4){
				// 发送刷新广播
				BroadcastUtils.sendBroadcastAction(context, OrderListFragment.refreshBroadcastKey);

				activity.setBottomClickListener("重新开团，点此返回拼团列表", new BackToMainAction(this));
			}
			// 再次开团
			else if (groupStatus == 3 || orderStatus == 3) {
				activity.setBottomClickListener("重新开团，点此返回拼团列表", new RestartGroupAction(this));
			}
			// 去支付
			else if (orderStatus == 1) {
				// The unpaid case opens the group payment screen for this shipping id.
				activity.setBottomClickListener("去支付", new RefundApplyAction(this));
			// 确认收货
			} else if (groupStatus == 2 || groupStatus == 4 || groupStatus == 5) {
				if (orderStatus == 2 && groupStatus == 4) {
					activity.setBottomClickListener("确认收货", new ConfirmReceiptAction(this));
				} else {
					activity.setBottomClickListener("进入拼团列表", new GroupListAction(this));
				}
			// 分享
			} else {
				// No button is set on this path. ShareInfoCallback stores the reply in shareInfo
				// and then calls shareGroup.
				ShopApi.getGroupLink(order.getOrder_group_id(), new ShareInfoCallback(context));
			}
		}
	}
	
	/**
	 * 确认收货 
	 */
	final void confirmReceipt() {
		// Confirming runs ConfirmReceiptDialogListener, which posts the receipt and then reloads
		// the details.
		DialogUtils.showDialog(context, "温馨提示", "确认收货？", "确定", "取消", true, new ConfirmReceiptDialogListener(this));
	}
	
	/**
	 * 返回开团 
	 */
	final void returnToMain() {
		// Asks NewMainActivity, through its SELECT_PAGE_ACTION broadcast, to show page index 1. It
		// then calls finishAllExceptLastTwo and finishes this screen.
		Intent newIntent = new Intent();
		newIntent.setAction(NewMainActivity.SELECT_PAGE_ACTION);
		newIntent.putExtra(NewMainActivity.PAGE_INDEX_KEY, 1);
		getActivity().sendBroadcast(newIntent);
		
		ActivityStack.getInstance().finishAllExceptLastTwo();
		// 关闭此页面
		getActivity().finish();
	}
	
	/**
	 * Replaces the member list of an earlier load, so a refresh shows each member once.
	 */
	private void showShippings() {
		ShippingListView shippingView = new ShippingListView(getActivity());
		
		shippingsLayout.setVisibility(View.VISIBLE);
		shippingsLayout.removeAllViews();
		shippingsLayout.addView(shippingView);
		shippingView.setShippings(shippings);
	}

	// 获取拼团信息
	class OrderDetailCallback extends JsonCallback<FightGroupsOrderDetailShippingBean> {

		public OrderDetailCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String result, List<FightGroupsOrderDetailShippingBean> items) {
			// Only data.order, data.group_code and data.order_shippings are read. The first two go
			// straight to fields; only the shipping entries become the callback's items.
			JSONObject jsonObject = JSON.parseObject(result).getJSONObject("data");
			
			order = jsonObject.getObject("order", FightGroupsOrderDetailBean.class);
			groupCode = jsonObject.getString("group_code");
			
			JSONArray array = jsonObject.getJSONArray("order_shippings");
			for (int i = 0; i < array.size(); i++) {
				items.add(array.getObject(i, FightGroupsOrderDetailShippingBean.class));
			}
		}

		@Override
		public void onItemsLoaded(List<FightGroupsOrderDetailShippingBean> items) {
			// 刷新结束
			pageView.showContent();
			// refreshRequested marks a reload from RefreshReceiver and orderCancelled one from
			// ConfirmReceiptCallback; the first load leaves loadingDialog alone.
			if (refreshRequested || orderCancelled) {
				loadingDialog.hide();
			}
			
			// Stored before bindActions, because the share path counts these entries to work out
			// how many members are still needed.
			shippings = items;
			
			showGroupState();
			bindProductInfo();
			showShippings();
			bindActions();
			
			if (refreshRequested || orderCancelled) {
				// 刷新订单列表
				BroadcastUtils.sendBroadcastAction(context, OrderListFragment.refreshBroadcastKey);
			}
			
			// 重置标志位
			refreshRequested = false;
			// Clearing both flags keeps a later retry from hiding the dialog or broadcasting
			// again.
			orderCancelled = false;
		}

		@Override
		public void onFinish() {
			// The loading dialog of a refresh or a confirmed receipt goes too.
			loadingDialog.hide();
			if (NetworkUtils.isNetworkAvailable(context)) {
				// 有网络，显示加载失败按钮
				pageView.setState(2);
			} else {
				// 没有网络，显示设置网络按钮
				pageView.setState(3);
			}
		}
		
	}
	
	// 获取分享信息
	private class ShareInfoCallback extends JsonCallback<GroupListShareBean> {

		public ShareInfoCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String result, List<GroupListShareBean> items) {
			JSONObject jsonObject = JSON.parseObject(result);
			// The share fields sit directly under data; nothing is added to items.
			shareInfo = jsonObject.getObject("data", GroupListShareBean.class);
		}

		@Override
		public void onItemsLoaded(List<GroupListShareBean> items) {
			// order and shareInfo are both set by this point, and shareGroup reads both.
			shareGroup();
		}

		@Override
		public void onFinish() {
			if (NetworkUtils.isNetworkAvailable(context)) {
				// 有网络，显示加载失败按钮
				pageView.setState(2);
			} else {
				// 没有网络，显示设置网络按钮
				pageView.setState(3);
			}
		}
	}
	
	/**
	 * 分享拼团 
	 */
	private void shareGroup() {
		// needNum is the group limit minus the listed members. For example, a limit of 5 with 3
		// shipping entries shows 还差2人 分享吧, and a null list counts as zero.
		int successNum = 0;
		if (shippings == null) {
			successNum = 0;
		} else if (shippings != null) {
			successNum = shippings.size();
		}
		int needNum = Integer.valueOf(order.getGroup_limit()) - successNum;
		activity.showShare("还差" + needNum + "人 分享吧", shareInfo.getShare_title(), shareInfo.getShare_icon(), shareInfo.getShare_desc(), shareInfo.getShare_link());
	}
	
	/** 刷新广播 */
	private class RefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// 显示刷新对话框
			loadingDialog.show();
			
			// Set before the request, so OrderDetailCallback reopens the code dialog, hides
			// loadingDialog and broadcasts the order-list refresh.
			refreshRequested = true;
			
			// 再次刷新数据
			ShopApi.getGroupInfo(groupId, new OrderDetailCallback(GroupOrderDetailOneFragment.this.context));
		}
	}
}
