/*
 * Searches addresses as the user types. AddressTextWatcher handles input changes, and tip results
 * come back through dispatchTips into resolveTips, which resets the address list and starts one
 * geocode request per tip. The static dispatch methods let helper classes in the same package
 * reach this fragment's private methods. A chosen address is broadcast with
 * ACTION_ADDRESS_SELECTED, limited to this app's package and carrying the AddressBean inside a
 * nested bundle, and then the hosting activity finishes.
 */
package cn.evranor.fruituser.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.adapter.BaseListAdapter;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.AddressBean;
import cn.evranor.fruituser.helper.GeoCoder;

import com.amap.api.services.help.Tip;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.ArrayList;
import java.util.List;

public class SelectorAddressFragment extends BaseFragment {
	public static String ACTION_ADDRESS_SELECTED = "broadcastkeyselectorarress";
	public static String EXTRA_ADDRESS_BUNDLE = "INTENT_KEY_BUNDLE_ADDRESS";
	public static String EXTRA_ADDRESS = "BUNDLE_KEY_ADDRESS";

	@d(a = R.id.et_address_selector)
	EditText addressInput;
	@d(a = R.id.lv_address_selector)
	ListView addressListView;
	@d(a = R.id.ll_loading_address_selector)
	LinearLayout loadingLayout;

	/**
	 * The same list object is reused across searches and only cleared, so an adapter built on it
	 * by setupAdapter keeps seeing later results.
	 */
	List<AddressBean> addresses;
	BaseListAdapter<AddressBean> addressAdapter;
	Handler handler = new AddressHandler(this);

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_address_selector,
				container, false);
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
		addressInput.addTextChangedListener(new AddressTextWatcher(this));
	}

	/**供同包的回调类处理tips*/
	static void dispatchTips(SelectorAddressFragment fragment, List list) {
		fragment.resolveTips(list);
	}

	/**处理tips*/
	private void resolveTips(List<Tip> list) {
		// Old results are cleared and the adapter is notified before new geocodes start, so stale
		// addresses vanish at once.
		if (addresses == null) {
			addresses = new ArrayList<AddressBean>();
		} else {
			addresses.clear();
		}
		if (addressAdapter != null) {
			addressAdapter.notifyDataSetChanged();
		}
		if (list.size() > 0) {
			handler.sendEmptyMessage(222);
		}

		// Each tip starts its own geocode call; results come back separately through a
		// TipGeocodeListener holding that tip.
		for (int i = 0; i < list.size(); i++) {
			Tip tip = list.get(i);
			GeoCoder.geocode(getActivity(), tip.getName(), tip.getAdcode(),
					new TipGeocodeListener(this, tip));
		}
	}

	/**初始化地址列表*/
	final void setupAdapter() {
		// Binds the current addresses list to a new adapter and attaches the item click listener
		// that sends the selection.
		addressAdapter = new AddressListAdapter(this, addresses);
		addressListView.setAdapter(addressAdapter);
		addressListView.setOnItemClickListener(new AddressItemClickListener(this));
	}

	/**显示loading*/
	final void showAddressLoading() {
		addressListView.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.VISIBLE);
	}

	/**供同包的回调类发送选中的地址*/
	static void dispatchAddress(SelectorAddressFragment fragment, AddressBean bean) {
		fragment.sendAddressResult(bean);
	}

	private void sendAddressResult(AddressBean address) {
		Intent intent = new Intent();
		intent.setAction(ACTION_ADDRESS_SELECTED);
		// setPackage limits delivery of the broadcast to receivers inside this app.
		intent.setPackage(getActivity().getPackageName());
		Bundle bundle = new Bundle();
		bundle.putSerializable(EXTRA_ADDRESS, address);
		// Receivers must first read the EXTRA_ADDRESS_BUNDLE bundle and then the EXTRA_ADDRESS
		// serializable inside it.
		intent.putExtra(EXTRA_ADDRESS_BUNDLE, bundle);
		getActivity().sendBroadcast(intent);
		getActivity().finish();
	}
}
