/*
 * Lists vouchers in one of two modes, chosen by the amount argument. With amount 0, or with no
 * arguments, initPageView requests all coupons, and clicking a voucher shows its description. With
 * a nonzero amount it requests coupons valid for that amount and shop, and a click selects the
 * voucher through VoucherSelectListener. Both callbacks parse data.list into VoucherBeans and call
 * showVouchers, which shows an empty-state image when the list is empty.
 */
package cn.evranor.fruituser.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.adapter.NullImageHolder;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.VoucherBean;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.ui.dialog.CommonDialog;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

/**********************************************************************
 *
 * 文件名称: VoucherFragment.java<br>
 *
 * 功能描述: 优惠券界面<br>
 *
 ***********************************************************************/
public class VoucherFragment extends BaseFragment {

	/**
	 * VoucherSelectListener uses the broadcast action and the two extra keys below to return a
	 * selection; countExtraKey and shopIdExtraKey are read from the arguments in onCreate.
	 */
	public static String broadcastAction = "broadcastkeyvoucher";
	public static String discountExtraKey = "intentkeycountvoucher";
	public static String couponIdExtraKey = "intentkeycountvouchermin";
	public static String countExtraKey = "intentkeycount";
	public static String shopIdExtraKey = "intentkeyshopidvouche";

	private ListView listView;
	/**
	 * Zero means browse mode. It stays 0 when there are no arguments, and Bundle.getDouble returns
	 * 0.0 for a missing key.
	 */
	private double amount = 0;
	private String shopId;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_my_vocher, container, false);
		listView = (ListView) layout.findViewById(R.id.lv_vocher);
		listView.setDividerHeight(0);
		return layout;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArgs() != null) {
			amount = getArgs().getDouble(countExtraKey);
			shopId = getArgs().getString(shopIdExtraKey);
		}
	}

	@Override
	public void initViews() {
		((SingleBackActivity) getActivity()).applyTheme();
		initPageView();
	}

	@Override
	protected void initPageView() {
		super.initPageView();

		// Exact double comparison: only an amount of exactly 0 takes the all-coupons request. For
		// 25.5 the request sends "25.5" from String.valueOf.
		if (amount == 0) {
			ShopApi.getCouponList(new VoucherCallback(context));
		} else {
			ShopApi.getValidCoupons(String.valueOf(amount), shopId, new VoucherShopCallback(context));
		}

	}

	private void showVouchers(List<VoucherBean> vouchers) {
		if (vouchers.size() == 0) {
			showEmptyView();
		} else {
			// The adapter and the click listener get the same list, so a clicked position maps to
			// the voucher shown there.
			listView.setAdapter(new VoucherAdapter2(this, vouchers));

			if (amount != 0) {
				listView.setOnItemClickListener(new VoucherSelectListener(this, vouchers));
			} else {
				listView.setOnItemClickListener(new VoucherDescriptionListener(this, vouchers));
			}
		}
	}

	/**
	 * Called by VoucherDescriptionListener; a voucher with a null or empty description opens no
	 * dialog.
	 */
	void showDescription(VoucherBean voucher) {
		if (!TextUtils.isEmpty(voucher.getDescription())) {
			View view = UiUtils.inflate(context, R.layout.view_voucher_remind, null);
			TextView desText = (TextView) view.findViewById(R.id.tv_voucher_remind_des);
			CommonDialog dialog = new CommonDialog(context, true);
			dialog.setView(view);
			desText.setText(voucher.getDescription());
			dialog.show();
		}
	}

	private class VoucherCallback extends JsonCallback<VoucherBean> {

		public VoucherCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String result, List<VoucherBean> items) {
			// Expects a data object holding a list array; each element is converted to a
			// VoucherBean in order.
			JSONArray array = JSON.parseObject(result).getJSONObject("data").getJSONArray("list");
			for (int i = 0; i < array.size(); i++) {
				items.add(array.getObject(i, VoucherBean.class));
			}
		}

		@Override
		public void onItemsLoaded(List<VoucherBean> items) {
			pageView.showContent();
			showVouchers(items);
		}

		@Override
		public void onFinish() {
			if (NetworkUtils.isNetworkAvailable(context)) {
				pageView.setState(2);
			} else {
				pageView.setState(3);
			}
		}

	}

	private class VoucherShopCallback extends JsonCallback<VoucherBean> {

		public VoucherShopCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String result, List<VoucherBean> items) {
			// Parses exactly as VoucherCallback does; only the request that feeds it differs.
			JSONArray array = JSON.parseObject(result).getJSONObject("data").getJSONArray("list");
			for (int i = 0; i < array.size(); i++) {
				items.add(array.getObject(i, VoucherBean.class));
			}
		}

		@Override
		public void onItemsLoaded(List<VoucherBean> items) {
			pageView.showContent();
			showVouchers(items);
		}

		@Override
		public void onFinish() {
			if (NetworkUtils.isNetworkAvailable(context)) {
				pageView.setState(2);
			} else {
				pageView.setState(3);
			}
		}

	}

	private void showEmptyView() {
		// Builds the empty-state image in the page view's content parent and sets it as the page
		// view's content.
		NullImageHolder nullHolder = new NullImageHolder(context, pageView.getContentViewParent());
		nullHolder.setData(R.drawable.pageview_null_my_vouche);
		pageView.setContentView(nullHolder.getItemView());
	}
}
