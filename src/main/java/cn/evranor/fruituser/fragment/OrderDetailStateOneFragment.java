/*
 * Shows one order's detail in a list built in code, with an action bar below it that matches the
 * order's status. bindOrderState maps status, payment type and comment flag to one of five button
 * groups, and currentState tracks which group is visible. The buttons lead to payment, cancel,
 * confirm receipt, call, review, reorder or home. Order and activity come from the two-argument
 * constructor. A broadcast receiver, registered in onViewCreated and removed in onDestroy, calls
 * refreshLayout.g() when the refresh action arrives.
 */
package cn.evranor.fruituser.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.evranor.fruituser.MainActivity;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.ApiCallback;
import cn.evranor.fruituser.api.ApiClient;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.OrderDetailBean;
import cn.evranor.fruituser.page.PageTarget;
import cn.evranor.fruituser.ui.OrderDetailAct;
import cn.evranor.fruituser.ui.OrderDetailListBinder;
import cn.evranor.fruituser.ui.dialog.ConfirmDialog;
import cn.evranor.fruituser.utils.ActivityUtils;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.PageNavigator;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class OrderDetailStateOneFragment extends BaseFragment {
	/**
	 * Action string the receiver listens for; any broadcast with this action reaches the fragment
	 * while it is registered.
	 */
	public static String BROADCAST_KEY_REFRESH_STATE = "broadcastreceiverkeyrefreshstate";
	@d(a = R.id.fl_shop_order_detail_content1)
	FrameLayout contentLayout;//刷新的布局
	
	@d(a = R.id.ll_layout_order_detail_one)
	LinearLayout layoutOne;//需要隐藏的
	
	@d(a = R.id.ll_layout1_order_detail_one)
	LinearLayout layoutPay;//去支付和取消
	@d(a = R.id.tv_pay_layout1_order_detail_one)
	TextView tvPay;
	@d(a = R.id.tv_cancel_layout1_order_detail_one)
	TextView tvCancel;
	
	@d(a = R.id.ll_layout2_order_detail_one)
	LinearLayout layoutConfirm;//确认收货和联系
	@d(a = R.id.tv_confirm_layout2_order_detail_one)
	TextView tvConfirm;
	@d(a = R.id.tv_contact_layout2_order_detail_one)
	TextView tvContact;
	
	@d(a = R.id.ll_layout3_order_detail_one)
	LinearLayout layoutEvaluate;//去评价
	@d(a = R.id.tv_evaluate_layout3_order_detail_one)
	TextView tvEvaluate;
	
	@d(a = R.id.ll_layout4_order_detail_one)
	LinearLayout layoutContact;//联系商家和取消订单
	@d(a = R.id.tv_contact_layout4_order_detail_one)
	TextView tvContactShop;
	@d(a = R.id.tv_cancel_layout4_order_detail_one)
	TextView tvCancelShop;
	
	@d(a = R.id.ll_layout5_order_detail_one)
	LinearLayout layoutResubmit;//重新下单和回到首页
	@d(a = R.id.tv_resubmit_layout5_order_detail_one)
	TextView tvResubmit;
	@d(a = R.id.tv_other_layout5_order_detail_one)
	TextView tvOther;
	
	private ListView listView;
	/**
	 * Created in code and added to contentLayout rather than inflated; initRefresh takes listView
	 * from it.
	 */
	private com.a.a.a.m refreshLayout;
	/**
	 * Number of the button group now shown, 1 to 5, or 0 before any is chosen; hideState uses it
	 * to hide the old group before showState shows the new one.
	 */
	private int currentState = 0;
	OrderDetailAct activity;
	OrderDetailBean order;
	private RefreshReceiver refreshReceiver;
	
	/**
	 * Leaves activity and order null, so onClick returns early and initRefresh and bindOrderState
	 * return without doing anything.
	 */
	public OrderDetailStateOneFragment(){
	}
	
	public OrderDetailStateOneFragment(OrderDetailAct activity,OrderDetailBean order){
		this.activity = activity;
		this.order = order;
	}
	
	@Override
	public View createContentView(LayoutInflater inflater,
			ViewGroup container) {
		View view = inflater.inflate(
				R.layout.fragment_order_detail_one, container, false);
		f_2.a(this, view);
		refreshLayout = new com.a.a.a.m(getActivity());
		contentLayout.addView(refreshLayout);
		
		// All nine buttons share this fragment as click listener, and onClick tells them apart by
		// view id.
		tvPay.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
		tvContact.setOnClickListener(this);
		tvEvaluate.setOnClickListener(this);
		tvContactShop.setOnClickListener(this);
		tvCancelShop.setOnClickListener(this);
		tvResubmit.setOnClickListener(this);
		tvOther.setOnClickListener(this);
		return view;
	}
	
	
	
	@Override
	public void onClick(View view) {
		if(order == null){
			return;
		}
		switch (view.getId()) {
		case R.id.tv_pay_layout1_order_detail_one:
			PageNavigator.openPayment(getActivity(), order.getoId());
			// The hosting activity is finished after handing off to the payment page, as it also
			// is after reorder.
			getActivity().finish();
			break;
		case R.id.tv_cancel_layout1_order_detail_one:
		// Both cancel buttons, in groups 1 and 4, open the same confirmation dialog.
		case R.id.tv_cancel_layout4_order_detail_one:
			ConfirmDialog.show(getActivity(), "温馨提示", "取消订单？", "确定", "取消", true, new CancelOrderDialogListener(this));
			break;
		case R.id.tv_confirm_layout2_order_detail_one:
			showLoadingMessage("正在确认收货");
			ApiClient.confirmReceipt(order.getoId(), new ConfirmCallback());
			break;
		case R.id.tv_contact_layout2_order_detail_one:
		// Both contact buttons dial the shop phone number stored on the order.
		case R.id.tv_contact_layout4_order_detail_one:
			ActivityUtils.callPhone(getActivity(), order.getsTel());
			break;
		case R.id.tv_evaluate_layout3_order_detail_one:
			openEvaluate();
			break;
		case R.id.tv_resubmit_layout5_order_detail_one:
			PageNavigator.openShop(getActivity(), order.getsId());
			getActivity().finish();
			break;
		case R.id.tv_other_layout5_order_detail_one:
			goHome();
			break;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(BROADCAST_KEY_REFRESH_STATE);
		refreshReceiver = new RefreshReceiver();
		// Registered on the host activity, so onDestroy must unregister this same receiver
		// instance.
		getActivity().registerReceiver(refreshReceiver, intentFilter);
		initData();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(refreshReceiver);
	}
	
	@Override
	protected void initData() {
		// initRefresh must run first because it sets listView, which bindOrderState passes to
		// OrderDetailListBinder.
		initRefresh();
		bindOrderState();
	}
	
	private void goHome(){
		Intent intent = new Intent();
		// Broadcasts tab index 0 on MainActivity's receiver action, then closes this screen.
		intent.setAction(MainActivity.broadcastReceiverCheckedIndexKey);
		intent.putExtra(MainActivity.indexExtraKey, 0);
		getActivity().sendBroadcast(intent);
		getActivity().finish();
	}
	
	private void openEvaluate(){
		if(order!=null){
			Bundle bundle = new Bundle();
			bundle.putString(ShopOrderEvaluateFragment.ORDER_OID_KEY,order.getoId());
			PageNavigator.openPage(getActivity(), PageTarget.SHOP_ORDER_EVALUATE,bundle);
		}
	}
	
	class ReloadCallback extends ApiCallback<String>{
		@Override
		public void onSuccess() {
			hideLoading();
			refreshLayout.g();
			openOrderList();
		}
		@Override
		public void onFailure() {
			hideLoading();
		}
	}
	
	private class ConfirmCallback extends ApiCallback<String>{
		@Override
		public void onSuccess() {
			hideLoading();
			refreshLayout.g();
			openOrderList();
			// After a confirmed receipt, the order list is asked to refresh and the review page
			// opens straight away.
			openEvaluate();
		}
		@Override
		public void onFailure() {
			hideLoading();
		}
	}
	
	private void initRefresh(){
		// Without the host activity passed in, no refresh listener is set and listView stays null.
		if(activity == null){
			return;
		}
		refreshLayout.setOnRefreshListener(new OrderRefreshListener(this));
		com.a.a.a.a_2 loadlayout = refreshLayout.getLoadingLayoutProxy();
		loadlayout.setPullLabel("下拉刷新");
		loadlayout.setReleaseLabel("松开刷新");
		loadlayout.setRefreshingLabel("正在刷新");
		// The list for the order lines is the refreshable view inside refreshLayout, not a view
		// from the inflated layout.
		listView = (ListView) refreshLayout.getRefreshableView();
		listView.setDividerHeight(0);
		listView.setCacheColorHint(Color.WHITE);
	}
	
	private class RefreshReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshLayout.g();
		}
	}
	private void bindOrderState(){
		if(order == null){
			return;
		}
		new OrderDetailListBinder(getActivity(),listView).setData(order);
		// Payment type, status and comment flag arrive as strings and are parsed here; a
		// non-numeric value throws NumberFormatException.
		int payType = Integer.valueOf(order.getPayment_type());
		int status = Integer.valueOf(order.getStatus());
		int isCom = Integer.valueOf(order.getComment());
		
		// Branches are tested in order: status 3 with a comment hides the whole bar; status 2 with
		// payment type 0 gives group 1; status 8 gives group 2; status 3 with no comment gives
		// group 3; status 2 with payment type above 0 gives group 4; anything else, for example
		// status 5, gives group 5.
		if(status==3&&isCom>0){//不显示
			// This branch hides layoutOne and leaves currentState and the group layouts unchanged.
			layoutOne.setVisibility(View.GONE);
		}else if(status == 2&&payType==0){//显示第一个
			hideState(currentState);
			showState(1);
		}else if(status == 8){//第二个
			hideState(currentState);
			showState(2);
		}else if(status == 3&&isCom==0){//第三个
			hideState(currentState);
			showState(3);
		}
		else if(status == 2&&payType>0){//第四个
			hideState(currentState);
			showState(4);
		}else{//剩下的都是第五个
			hideState(currentState);
			showState(5);
		}
	}
	/**
	 * Hides only the group numbered by current; 0 or any other value hides nothing.
	 */
	private void hideState(int current){
		switch (current) {
		case 1:
			layoutPay.setVisibility(View.GONE);
			break;
		case 2:
			layoutConfirm.setVisibility(View.GONE);
			break;
		case 3:
			layoutEvaluate.setVisibility(View.GONE);
			break;
		case 4:
			layoutContact.setVisibility(View.GONE);
			break;
		case 5:
			layoutResubmit.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	/**
	 * Shows one group and records its number in currentState; an unknown number changes nothing.
	 */
	private void showState(int current){
		switch (current) {
		case 1:
			layoutPay.setVisibility(View.VISIBLE);
			currentState = 1;
			break;
		case 2:
			layoutConfirm.setVisibility(View.VISIBLE);
			currentState = 2;
			break;
		case 3:
			layoutEvaluate.setVisibility(View.VISIBLE);
			currentState = 3;
			break;
		case 4:
			layoutContact.setVisibility(View.VISIBLE);
			currentState = 4;
			break;
		case 5:
			layoutResubmit.setVisibility(View.VISIBLE);
			currentState = 5;
			break;
		default:
			break;
		}
	}
	public void refreshList(){
		refreshLayout.f();
	}
	private void openOrderList(){
		// Sends OrderFragment's refresh action so that an order list registered for it can reload.
		BroadcastUtils.send(getActivity(), OrderFragment.ACTION_ORDER_LIST_REFRESH);
	}
}
