/*
 * Shows one order's details, with two tabs built from a single server response. onCreate reads the
 * order id and a red-packet flag from the intent, then initData sets up the title bar and requests
 * the order through ApiClient. OrderDetailCallback keeps the parsed order, sets the title, may
 * show the red-packet button, and then always selects tab one. Tab clicks go through selectState,
 * which restyles the tab bar and calls showFragment to swap the content fragment. refresh repeats
 * the same request and also tells the existing tab-one fragment to refresh its list.
 */
package cn.evranor.fruituser.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseActivity;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.HbBean;
import cn.evranor.fruituser.bean.OrderDetailBean;
import cn.evranor.fruituser.fragment.OrderDetailStateOneFragment;
import cn.evranor.fruituser.fragment.OrderDetailStateTwoFragment;
import cn.evranor.fruituser.helper.OrderPayHelper;
import cn.evranor.fruituser.http.ApiCallback;
import cn.evranor.fruituser.http.ApiClient;
import cn.evranor.fruituser.ui.dialog.ConfirmDialog2;
import cn.evranor.fruituser.ui.dialog.LoadingDialog;
import cn.evranor.fruituser.utils.ResourceUtils;

import com.alibaba.fastjson.JSON;
import com.b.a.h.a.d;

import java.util.List;

public class OrderDetailAct extends BaseActivity {

	@d(a = R.id.tv_title_back_title)
	TextView tvTitle;
	@d(a = R.id.ib_title_back_back)
	ImageButton ibBack;
	
	@d(a = R.id.iv_title_back_rigth_btn)
	ImageView ivRightButton;
	@d(a = R.id.tv_order_detail_state1)
	TextView tvState1;
	@d(a = R.id.tv_order_detail_state2)
	TextView tvState2;
	@d(a = R.id.line_order_detail_line1)
	View line1;
	@d(a = R.id.line_order_detail_line2)
	View line2;
	@d(a = R.id.fl_order_detail_content)
	FrameLayout contentLayout;
	@d(a = R.id.tv_order_detail_hb)
	ImageView ivHongbao;
	
	/**
	 * Set only in onSuccess, when the intent flag is on and the order carries a non-null
	 * activity_red; while it is null, clicking the red-packet view does nothing.
	 */
	private HbBean hongbaoBean;
	
	/**
	 * Intent extra keys: the order id passed to ApiClient.getOrderDetail, and a boolean that
	 * defaults to false when absent.
	 */
	public static String EXTRA_ORDER_DETAIL_OID = "intentorderdetailoid";
	public static String EXTRA_FROM_HONGBAO = "inthongbaoboolean";
	/**
	 * Read at key 0 for tab one and key 1 for tab two; a missing key makes showFragment build a
	 * new fragment.
	 */
	private SparseArray<BaseFragment>fragments;
	private FragmentManager fragmentManager;
	private String orderOid;
	/**
	 * Null until the first successful load, and showFragment returns early while it is null, so
	 * tab clicks before then only restyle the tab bar.
	 */
	OrderDetailBean orderDetail;
	private boolean showHongbao;
	private LoadingDialog loadingDialog;
	/**
	 * Set by refresh and cleared in onSuccess once the tab-one fragment has been looked up.
	 */
	private boolean needRefresh = false;
	@Override
	public int getLayoutId() {
		return R.layout.activity_order_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before initData runs, because initData shows it straight away.
		loadingDialog = new LoadingDialog(activity);
		orderOid = getIntent().getStringExtra(EXTRA_ORDER_DETAIL_OID);
		showHongbao = getIntent().getBooleanExtra(EXTRA_FROM_HONGBAO, false);
		fragments = new SparseArray<BaseFragment>();
		initListeners();
		initData();
	}

	@Override
	protected void initListeners() {
		tvState1.setOnClickListener(this);
		tvState2.setOnClickListener(this);
		ivHongbao.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		ibBack.setOnClickListener(new BackClickListener(this));
		ivRightButton.setVisibility(View.VISIBLE);
		ivRightButton.setImageResource(R.drawable.three_dots);
		ivRightButton.setOnClickListener(new MoreClickListener(this));
		fragmentManager = getSupportFragmentManager();
		// Shown before the request starts; both onSuccess and onFailure dismiss it.
		loadingDialog.show();
		ApiClient.getOrderDetail(orderOid,new OrderDetailCallback());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_order_detail_state1:
			selectState(1);
			break;
		case R.id.tv_order_detail_state2:
			selectState(2);
			break;
		case R.id.tv_order_detail_hb:
			if (hongbaoBean!=null) {
				OrderPayHelper.getInstance().showShare(this,ivHongbao,hongbaoBean.getShare_title(),hongbaoBean.getShare_icon(),hongbaoBean.getShare_desc(),hongbaoBean.getShare_link());
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The chosen tab turns main_red with its underline visible and is made unclickable, so
	 * clicking it again cannot replace the fragment again. The other tab turns black and stays
	 * clickable. Values other than 1 and 2 change nothing.
	 */
	private void selectState(int state) {
		switch (state) {
		case 1:
			tvState1.setClickable(false);
			tvState2.setClickable(true);
			tvState1.setTextColor(ResourceUtils.getColor(R.color.main_red));
			tvState2.setTextColor(ResourceUtils.getColor(R.color.black));
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.INVISIBLE);
			showFragment(1);
			break;
		case 2:
			tvState1.setClickable(true);
			tvState2.setClickable(false);
			tvState1.setTextColor(ResourceUtils.getColor(R.color.black));
			tvState2.setTextColor(ResourceUtils.getColor(R.color.main_red));
			line1.setVisibility(View.INVISIBLE);
			line2.setVisibility(View.VISIBLE);
			showFragment(2);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Swaps the content frame to the tab's fragment, reusing the fragment stored at index type-1
	 * if there is one. The class-name tag it uses is how onSuccess finds tab one again.
	 */
	private void showFragment(int type) {
		if (orderDetail==null) {
			return;
		}
		switch (type) {
		case 1:
			BaseFragment fragment = null;
			if(fragments.get(0) == null){
				fragment = new OrderDetailStateOneFragment(this, orderDetail);
			}else{
				fragment = fragments.get(0);
			}
			fragmentManager.beginTransaction().replace(R.id.fl_order_detail_content, fragment, OrderDetailStateOneFragment.class.getName()).commit();
			break;
		case 2:
			BaseFragment fragment2 = null;
			if(fragments.get(1) == null){
				fragment2 = new OrderDetailStateTwoFragment(orderDetail);
			}else{
				fragment2 = fragments.get(1);
			}
			fragmentManager.beginTransaction().replace(R.id.fl_order_detail_content, fragment2, OrderDetailStateTwoFragment.class.getName()).commit();
			break;

		default:
			break;
		}
	}
	
	final void showConfirmDialog(){
		ConfirmDialog2 actionDialog = new OrderActionDialog(this,activity,true);
		actionDialog.setOnConfirmListener(new DialogConfirmListener(this, actionDialog));
		actionDialog.show();
	}
	
	/**
	 * Re-runs all of initData, which reattaches the title-bar listeners and shows the loading
	 * dialog again before the new request.
	 */
	public void refresh(){
		needRefresh = true;
		initData();
	}

	
	private class OrderDetailCallback extends ApiCallback<OrderDetailBean>{
		@Override
		public void parseResponse(String json, List<OrderDetailBean> list) {
			// Reads only the "data" object; when it is missing or parses to null, the list stays
			// empty and onSuccess stops early.
			OrderDetailBean orderDetailBean = JSON.parseObject(json).getObject("data", OrderDetailBean.class);
			if (orderDetailBean!=null) {
				list.add(orderDetailBean);
			}
		}
		@Override
		public void onSuccess(List<OrderDetailBean> list) {
			loadingDialog.dismiss();
			// Takes the first element; an empty list (no "data" object in the response) ends the
			// load here.
			if (list.isEmpty()) {
				return;
			}
			orderDetail = list.get(0);
			// The button appears only when both conditions hold, and nothing here hides it again,
			// so it stays visible across refreshes.
			if (showHongbao&&orderDetail.getActivity_red()!=null) {
				hongbaoBean = orderDetail.getActivity_red();
				ivHongbao.setVisibility(View.VISIBLE);
			}
			if(orderDetail != null){
				tvTitle.setText(orderDetail.getShopName());
			}
			// Finds tab 1 by tag and refreshes it; if tab 1 is not in the fragment manager at the
			// time, the lookup is null and nothing is refreshed here.
			if (needRefresh) {
				OrderDetailStateOneFragment fragment = (OrderDetailStateOneFragment) fragmentManager.findFragmentByTag(OrderDetailStateOneFragment.class.getName());
				if (fragment != null) {
					fragment.refreshList();
				}
				needRefresh = false;
			}
			// Runs after every successful load, including a refresh, so the screen always returns
			// to tab one.
			selectState(1);
		}
		
		@Override
		public void onFailure() {
			loadingDialog.dismiss();
		}
	}
	
	final void finishWithAnim(){
		finish();
		this.overridePendingTransition(R.anim.act_back_exit_enter, R.anim.act_back_exit_exit);
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so the custom exit animation plays instead of the default
		// finish.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			finishWithAnim();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
