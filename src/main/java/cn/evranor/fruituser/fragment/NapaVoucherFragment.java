/*
 * Shows a shop's coupons and lets the user claim one. initViews reads the shop id, shows loading
 * and requests the list. VoucherCallback turns data.coupons into NapaVoucherBean objects for
 * showVouchers, which either attaches a VoucherAdapter or swaps in an empty-state image.
 * claimVoucher sends a claim request whose RetryCallback asks for the list again.
 */
package cn.evranor.fruituser.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.bean.NapaVoucherBean;
import cn.evranor.fruituser.adapter.NullImageHolder;
import cn.evranor.fruituser.ui.SingleBackActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.b.a.f_2;

import java.util.List;

public class NapaVoucherFragment extends cn.evranor.fruituser.base.BaseFragment {
	/**
	 * Callers must put the shop id in the arguments under this key; without it shopId stays null
	 * and the list request is sent with a null id.
	 */
	public static String SHOP_ID_KEY = "intentkeyshopidnapavouche";
	@com.b.a.h.a.d(a = R.id.lv_napa_vocher)
	ListView voucherList;
	private String shopId;

	@Override
	public View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home_napa_vocher,
				container, false);
		f_2.a(this, view);
		this.voucherList.setDividerHeight(0);
		return view;
	}

	@Override
	public void initViews() {
		if (getArgs() != null) {
			this.shopId = getArgs().getString(SHOP_ID_KEY);
		}
		((SingleBackActivity) getActivity()).applyTheme();
		showLoading();
		ShopApi.getShopCouponList(this.shopId,
				new VoucherCallback(this.context));
	}

	public void showVouchers(List<NapaVoucherBean> vouchers) {
		// An empty result replaces the whole page content with a placeholder image and attaches no
		// adapter; vouchers must not be null.
		if (vouchers.size() == 0) {
			showEmptyView();
		} else {
			this.voucherList.setAdapter(new VoucherAdapter(this, vouchers));
		}
	}

	private void showEmptyView() {
		NullImageHolder emptyHolder = new NullImageHolder(this.context,
				this.pageView.getContentViewParent());
		emptyHolder
				.setData(Integer.valueOf(R.drawable.pageview_null_vouche));
		this.pageView.setContentView(emptyHolder.getItemView());
	}

	public void claimVoucher(String couponId) {
		// The loading message stays until the reloaded list's callback hides it, or the claim fails.
		showLoadingMessage("\u6b63\u5728\u9886\u5238...");
		ShopApi.getShopCoupon(couponId, new RetryCallback(this.context));
	}

	// reloads the coupon list after a coupon was claimed
	private class RetryCallback extends JsonCallback<String> {
		public RetryCallback(Context context) {
			super(context);
		}

		@Override
		public void onStart() {
			// The reload goes out from onStart, so it is sent when the claim request begins and
			// does not wait for the claim's result.
			ShopApi.getShopCouponList(NapaVoucherFragment.this.shopId,
					new VoucherCallback(NapaVoucherFragment.this.context));
		}

		@Override
		public void onFinish() {
			hideLoading();
		}
	}

	private class VoucherCallback extends
			JsonCallback<NapaVoucherBean> {
		public VoucherCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String json,
				List<NapaVoucherBean> vouchers) {
			JSONArray coupons = JSON.parseObject(json)
					.getJSONObject("data").getJSONArray("coupons");
			// Appends each element of data.coupons in order; an empty array leaves the list empty,
			// and showVouchers then shows the empty view.
			for (int i = 0;; i++) {
				if (i >= coupons.size())
					return;
				vouchers.add(coupons.getObject(i,
						NapaVoucherBean.class));
			}
		}

		@Override
		public void onItemsLoaded(List<NapaVoucherBean> vouchers) {
			hideLoading();
			showVouchers(vouchers);
		}

		@Override
		public void onFinish() {
			hideLoading();
		}
	}
}
