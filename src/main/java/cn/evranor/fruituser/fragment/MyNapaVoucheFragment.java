/*
 * Shows the coupons one shop offers, loading them as soon as the view exists, using the shop id
 * from the fragment's argument bundle. CouponsCallback parses the response into beans, stores the
 * shop name and fills the list. loadCoupons first asks the server to receive a coupon, and on
 * success RetryCouponsCallback reloads the list for the shop id held in the field. Both paths show
 * a loading indicator before the request and hide it in each callback's success and failure
 * handlers.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.ApiCallback;
import cn.evranor.fruituser.api.ApiClient;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.NapaVoucherBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

public class MyNapaVoucheFragment extends BaseFragment {
	/**
	 * Argument key under which callers pass the shop id; initData reads it.
	 */
	public static String SHOP_ID_KEY = "intentkeyshopidnapavouche";
	@d(a = R.id.lv_napa_vocher)
	ListView listView;
	
	private String shopId;
	String shopName;
	@Override
	public View createContentView(LayoutInflater inflater,
			ViewGroup container) {
		View view = inflater.inflate(
				R.layout.fragment_home_napa_vocher, container, false);
		f_2.a(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData();
	}

	@Override
	protected void initData() {
		// With no argument bundle, shopId stays null and the request is still sent with it.
		if(getArgumentBundle()!=null){
			shopId = getArgumentBundle().getString(SHOP_ID_KEY);
		}
		showLoading();
		ApiClient.getShopCoupons(shopId,new CouponsCallback());
	}
	
	/**
	 * An empty list only shows a toast and leaves any earlier adapter in place; otherwise a new
	 * adapter replaces the list's contents.
	 */
	public void showCoupons(List<NapaVoucherBean> couponList){
		if(couponList.size()==0){
			ToastHelper.show("没有可以领取的优惠券");
		}else{
			NapaVoucherAdapter adapter = new NapaVoucherAdapter(this, couponList);
			listView.setAdapter(adapter);
		}
	}
	
	/**
	 * The shopId parameter goes only to receiveCoupon, while the reload in RetryCouponsCallback
	 * uses the field read from the arguments.
	 */
	public void loadCoupons(String shopId){
		showLoading();
		ApiClient.receiveCoupon(shopId,new RetryCouponsCallback());
	}
	
	private class CouponsCallback extends ApiCallback<NapaVoucherBean>{
		@Override
		public void parseResult(String json, List<NapaVoucherBean> list){
			// Expects data.shop.shopName and data.coupons in the response; each coupon object is
			// mapped to a NapaVoucherBean and appended to the supplied list in server order.
			JSONObject data = JSON.parseObject(json).getJSONObject("data");
			//shop
			JSONObject shop = data.getJSONObject("shop");
			shopName = shop.getString("shopName");
			//coupon
			JSONArray coupons = data.getJSONArray("coupons");
			for(int i=0;i<coupons.size();i++){
				list.add(coupons.getObject(i, NapaVoucherBean.class));
			}
		}
		@Override
		public void onListLoaded(List<NapaVoucherBean> list) {
			hideLoading();
			showCoupons(list);
		}
		@Override
		public void onFailure() {
			hideLoading();
		}
	}
	
	private class RetryCouponsCallback extends ApiCallback<String>{
		@Override
		public void onSuccess() {
			ApiClient.getShopCoupons(shopId,new CouponsCallback());
		}
		@Override
		public void onFailure() {
			hideLoading();
		}
	}
}
