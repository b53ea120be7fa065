/*
 * Lists vouchers for two pages that share this fragment. With no amount in the arguments it
 * fetches all of the user's vouchers; with a nonzero amount it fetches those usable for an order
 * of that amount at the given shop. Both callbacks parse the same data.list array into VoucherBean
 * objects and pass the result to showVouchers. Only in the order case does showVouchers make the
 * rows clickable.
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
import cn.evranor.fruituser.bean.VoucherBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 优惠券-----包括全部优惠券和订单显示的优惠券
 */
public class MyVoucherFragment extends BaseFragment {
	/**
	 * Key constants for callers; of these, only COUNT_KEY and SHOP_ID_KEY are read in this class.
	 */
	public static String BROADCAST_KEY_VOUCHER = "broadcastkeyvoucher";
	public static String SHOP_ID_KEY = "intentkeyshopidvouche";
	public static String COUNT_KEY = "intentkeycount";
	public static String COUNT_VOUCHER_KEY = "intentkeycountvoucher";
	public static String COUNT_VOUCHER_MIN_KEY = "intentkeycountvouchermin";
	
	/**
	 * Order amount from the arguments; 0, which is also the value when the key is absent, selects
	 * the all-vouchers mode.
	 */
	double count = 0;
	private String shopId;
	private ListView listView;
	@Override
	public View createContentView(LayoutInflater inflater,
			ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_my_vocher,
				container, false);
		listView = (ListView) view.findViewById(R.id.lv_vocher);
		// A divider height of zero removes the gaps between rows.
		listView.setDividerHeight(0);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(getArgumentBundle()!=null){
			// getDouble returns 0 for a missing key, so a bundle without COUNT_KEY still lands in
			// the all-vouchers mode.
			count = getArgumentBundle().getDouble(COUNT_KEY);
			shopId = getArgumentBundle().getString(SHOP_ID_KEY);
		}
		initData();
	}

	@Override
	protected void initData() {
		showLoading();
		//从这里看出是两个页面共用的一个fragment
		if(count == 0){//所有优惠券
			ApiClient.getVouchers(new AllVouchersCallback());
		}else{//订单的显示优惠券
			// The amount is sent as text, so an argument of 25.5 goes out as "25.5" together with
			// the shop id.
			ApiClient.getOrderVouchers(String.valueOf(count), shopId, (com.b.a.e.a.d) new CountVouchersCallback());
		}
	}
	
	private void showVouchers(List<VoucherBean> vouchers){
		// An empty result only shows a toast, and the list keeps no adapter.
		if(vouchers.size()==0){
			ToastHelper.show("没有可用代金券");
		}else{
			MyVoucherAdapter myVoucherAdapter = new MyVoucherAdapter(this, vouchers);
			listView.setAdapter(myVoucherAdapter);
			// Item clicks are wired only in order mode, and the listener receives the same list
			// that is shown.
			if(count!=0){
				listView.setOnItemClickListener(new VoucherItemClickListener(this,vouchers));
			}
		}
	}

	private class AllVouchersCallback extends ApiCallback<VoucherBean>{
		@Override
		public void parseResult(String json, List<VoucherBean> list){
			JSONObject data = JSON.parseObject(json).getJSONObject("data");
			JSONArray vouchers = data.getJSONArray("list");
			for(int i=0;i<vouchers.size();i++){
				list.add(vouchers.getObject(i, VoucherBean.class));
			}
		}
		@Override
		public void onListLoaded(List<VoucherBean> list) {
			hideLoading();
			showVouchers(list);
		}	
	}
	
	private class CountVouchersCallback extends ApiCallback<VoucherBean>{
		@Override
		public void parseResult(String json, List<VoucherBean> list){
			JSONObject data = JSON.parseObject(json).getJSONObject("data");
			JSONArray vouchers = data.getJSONArray("list");
			for(int i=0;i<vouchers.size();i++){
				list.add(vouchers.getObject(i, VoucherBean.class));
			}
		}
		@Override
		public void onListLoaded(List<VoucherBean> list) {
			hideLoading();
			showVouchers(list);
		}	
	}


}
