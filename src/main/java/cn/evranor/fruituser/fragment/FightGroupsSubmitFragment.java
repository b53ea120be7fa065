/*
 * Lets the user confirm a group-buying purchase by showing a delivery address and the product,
 * then submitting the order. On view creation it reads the group id from the arguments, registers
 * a receiver for address-change broadcasts and starts two requests: one for the address list and
 * one for the group detail. Tapping the address row opens the address page. When an address-change
 * broadcast carries a chosen index, the receiver stores it and reloads the list, so showAddress
 * displays that entry. Submitting needs both groupBean and addressId; on success it opens the
 * order page and finishes the activity.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.AddressBean;
import cn.evranor.fruituser.bean.FightGroupsBean;
import cn.evranor.fruituser.constant.PageTarget;
import cn.evranor.fruituser.manager.ImageLoader;
import cn.evranor.fruituser.net.ApiCallback;
import cn.evranor.fruituser.net.ApiClient;
import cn.evranor.fruituser.utils.ActivityUtils;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.PageNavigator;
import cn.evranor.fruituser.utils.ResourceUtils;
import cn.evranor.fruituser.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

public class FightGroupsSubmitFragment extends BaseFragment {

	@d(a = R.id.rl_groups_submit_address)
	RelativeLayout addressLayout;

	@d(a = R.id.tv_groups__submit_address_name)
	TextView nameView;

	@d(a = R.id.tv_groups__submit_address_phone)
	TextView phoneView;

	@d(a = R.id.tv_groups__submit_address_cidy)
	TextView cityView;

	@d(a = R.id.tv_groups__submit_address_town)
	TextView townView;

	@d(a = R.id.tv_groups__submit_address_street)
	TextView streetView;

	@d(a = R.id.iv_groups_submit_icon)
	ImageView iconView;

	@d(a = R.id.tv_groups_submit_title)
	TextView titleView;

	@d(a = R.id.tv_groups_submit_price)
	TextView priceView;

	@d(a = R.id.tv_groups_submit_order)
	TextView orderButton;

	private String groupId;

	/**
	 * Position in the address list of the entry to show; 0 picks the first address until a
	 * broadcast sets another.
	 */
	private int addressIndex = 0;

	private String shippingId;

	private FightGroupsBean groupBean;

	/**
	 * Id of the shown address, sent with the order. It stays null until an address list with at
	 * least one entry arrives, and submitOrder refuses to send while it is empty.
	 */
	private String addressId;

	private AddressChangeReceiver addressReceiver;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		View fragmentView = inflater.inflate(R.layout.fragment_groups_submit, container, false);
		f_2.a(this, fragmentView);

		addressLayout.setOnClickListener(this);
		orderButton.setOnClickListener(this);

		return fragmentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The group id comes from the arguments under the key that FightGroupsDetailFragment
		// defines, so the page that opens this one must put it there.
		groupId = getArgumentBundle().getString(FightGroupsDetailFragment.fightGroupsIdBundleKey);

		addressReceiver = new AddressChangeReceiver();
		// Registered here and unregistered in onDestroyView.
		BroadcastUtils.register(getActivity(), addressReceiver, MyAddressFragment.MY_ADDRESS_ACTION);

		initData();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		BroadcastUtils.unregister(getActivity(), addressReceiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_groups_submit_address:
			Bundle bundle = new Bundle();
			// The group id goes to the address page under its data key; a chosen address is picked
			// up by AddressChangeReceiver when MY_ADDRESS_ACTION is broadcast.
			bundle.putString(MyAddressFragment.BUNDLE_KEY_DATA, groupId);
			PageNavigator.openPage(getActivity(), PageTarget.MY_ADDRESS, bundle);
			break;
		case R.id.tv_groups_submit_order:
			submitOrder();
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		// Both requests are sent back to back under one loading indicator, and each callback hides
		// it when it finishes or fails.
		showLoading();
		ApiCallback<AddressBean> addressCallback = new AddressListCallback();
		ApiClient.getAddressList(addressCallback);

		ApiCallback<FightGroupsBean> groupCallback = new GroupDetailCallback();
		ApiClient.getFightGroupDetail(groupId, groupCallback);
	}

	private void showAddress(List<AddressBean> address) {
		// Reads the entry at addressIndex. For example, index 2 in a list of five shows the third
		// address, and its id becomes addressId for the next submit.
		AddressBean addressBean = address.get(addressIndex);
		addressId = addressBean.getId();
		nameView.setText(addressBean.getTruename());
		phoneView.setText(addressBean.getcTel());
		cityView.setText(addressBean.getCity());
		townView.setText(addressBean.getTown());
		streetView.setText(addressBean.getAddress());
	}

	private void showGroup() {
		// Skipped while the group detail has not arrived.
		if (groupBean != null) {
			ImageLoader.getInstance(getActivity()).getLoader().a(iconView, groupBean.getImage1(), new GroupsSubmitImageCallback(this));

			titleView.setText(groupBean.getProduct_name());
			priceView.setText(ResourceUtils.getString(R.string.groups_price, groupBean.getUnit_price()));
		}
	}

	private void submitOrder() {
		// Does nothing until the group detail has loaded, since the product id comes from
		// groupBean; the user id is taken from ActivityUtils.
		if (groupBean != null) {
			if (TextUtils.isEmpty(addressId)) {
				ToastUtils.show("地址不能为空");
				return;
			}

			showLoading();
			ApiCallback<String> submitCallback = new OrderSubmitCallback();
			ApiClient.submitGroupOrder(groupBean.getProduct_id(), addressId, ActivityUtils.getUserId(), submitCallback);
		}
	}

	private class AddressListCallback extends ApiCallback<AddressBean> {

		@Override
		public void parseResponse(String response, List<AddressBean> data) {
			JSONObject jsonObject = JSON.parseObject(response);
			JSONObject dataObject = jsonObject.getJSONObject("data");
			// Addresses are added in the order of data.list, so positions in data line up with
			// addressIndex.
			JSONArray jsonArray = dataObject.getJSONArray("list");
			for (int i = 0; i < jsonArray.size(); i++) {
				AddressBean address = jsonArray.getObject(i, AddressBean.class);
				data.add(address);
			}
		}

		@Override
		public void onDataLoaded(List<AddressBean> data) {
			hideLoading();
			if (data.size() > 0) {
				showAddress(data);
			} else {
				// With no addresses the name field shows a prompt and addressId keeps its previous
				// value, so submitting stays blocked while it is still empty.
				nameView.setText("请添加收货地址");
			}
		}

		@Override
		public void onFailed() {
			hideLoading();
		}
	}

	private class GroupDetailCallback extends ApiCallback<FightGroupsBean> {

		@Override
		public void parseResponse(String response, List<FightGroupsBean> data) {
			JSONObject groupJson = JSON.parseObject(response);
			// Here the whole data object is the group bean, unlike the order detail response,
			// which nests the bean under order.
			FightGroupsBean groupBean = groupJson.getObject("data", FightGroupsBean.class);
			data.add(groupBean);
		}

		@Override
		public void onDataLoaded(List<FightGroupsBean> data) {
			hideLoading();
			groupBean = data.get(0);
			showGroup();
		}

		@Override
		public void onFailed() {
			hideLoading();
		}
	}

	private class OrderSubmitCallback extends ApiCallback<String> {

		@Override
		public void parseResponse(String response, List<String> data) {
			JSONObject jsonObject = JSON.parseObject(response);
			JSONObject dataObject = jsonObject.getJSONObject("data");
			// Only order_shipping_id is taken from data; it is the id the order page is opened
			// with.
			String orderId = dataObject.getString("order_shipping_id");
			data.add(orderId);
		}

		@Override
		public void onDataLoaded(List<String> data) {
			hideLoading();
			shippingId = data.get(0);
			PageNavigator.openGroupOrder(getActivity(), shippingId);

			// Finishing the activity removes this page from the back stack, so going back from the
			// order page skips the submit form.
			getActivity().finish();
		}

		@Override
		public void onFailed() {
			hideLoading();
		}
	}

	private class AddressChangeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The index defaults to 0 when the extra is missing. The list is fetched again rather
			// than reused, so new or edited addresses are included.
			addressIndex = intent.getIntExtra(MyAddressFragment.INTENT_KEY_INDEX, 0);

			showLoading();
			ApiCallback<AddressBean> addressCallback = new AddressListCallback();
			ApiClient.getAddressList(addressCallback);
		}
	};
}
