/*
 * Screen for picking the current location in three ways: locating the device, searching by typed
 * text, or choosing one of the user's saved addresses. Typing triggers SearchTextWatcher, whose
 * tips come back to onTipsReceived. Each tip is geocoded by a GeocodeListener that appends to the
 * shared addresses list and posts to handler, which builds or refreshes the adapter. Each
 * successful choice saves a LocationBean in PrefStore, broadcasts HomeFragment.RELOAD_ACTION and
 * finishes the activity. The package-private fields are how the helper listener classes reach this
 * fragment's views and state.
 */
package cn.evranor.fruituser.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.bean.AddressBean;
import cn.evranor.fruituser.manager.MapHelper;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.utils.DeviceUtils;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.utils.ToastUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.help.Tip;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.ArrayList;
import java.util.List;

public class LocationFragment extends BaseFragment {

    @d(a = R.id.et_location) EditText searchInput;
    @d(a = R.id.tv_location) TextView locateButton;
    @d(a = R.id.lv_location) ListView tipsList;
    @d(a = R.id.ll_location_my_address) LinearLayout myAddressLayout;
    @d(a = R.id.tv_location_my_address) TextView myAddressView;

    @d(a = R.id.tv_submit_address_name) TextView nameView;
    @d(a = R.id.tv_submit_address_phone) TextView phoneView;
    @d(a = R.id.tv_submit_address_cidy) TextView cityView;
    @d(a = R.id.tv_submit_address_town) TextView townView;
    @d(a = R.id.tv_submit_address_street) TextView streetView;
    @d(a = R.id.iv_submit_address_edit) ImageView editIcon;
    @d(a = R.id.iv_submit_address_ismain) ImageView mainIcon;

    SingleBackActivity activity;
    /**
     * Shared with GeocodeListener, which appends to it; null until the first tips arrive, and
     * cleared rather than replaced after that.
     */
    List<AddressBean> addresses;
    /**
     * Created lazily by LocationHandler on the first geocode result.
     */
    BaseListAdapter<AddressBean> addressAdapter;
    /**
     * A no-argument Handler uses the looper of the thread that constructs the fragment, so geocode
     * results are handled there.
     */
    Handler handler = new LocationHandler(this);

    @Override public View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location, container, false);
        f_2.a(this, view);
        locateButton.setOnClickListener(this);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        return view;
    }

    @Override public void onPause() {
        super.onPause();
        // Location is released on every pause; startLocating sets it up again on the next tap.
        MapHelper.destroyLocation();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_location:
                DeviceUtils.hideKeyboard(getActivity(), locateButton);
                startLocating();
                break;

            default:
                break;
        }
    }

    @Override public void initViews() {
        // The host must be a SingleBackActivity, or this cast throws ClassCastException.
        activity = (SingleBackActivity) getActivity();
        activity.applyTheme();
        activity.setKeyInterceptor(new BackListener(this));

        // Saved addresses are fetched only for a logged-in user; otherwise their heading stays
        // hidden.
        if (PrefStore.getInstance().hasLogin()) {
            ShopApi.getAddressList(new AddressCallback(context));
        } else {
            myAddressView.setVisibility(View.GONE);
        }
    }

    /**
     * input tips received: geocode each tip and add the result to the address list
     */
    final void onTipsReceived(final List<Tip> tips) {
        // Old results are dropped and the adapter notified before new geocodes start, so stale
        // rows disappear at once.
        if (addresses == null) {
            addresses = new ArrayList<AddressBean>();
        } else {
            addresses.clear();
        }
        if (addressAdapter != null) {
            addressAdapter.notifyDataSetChanged();
        }
        if (tips.size() > 0) {
            handler.sendEmptyMessage(222);
        }
        // Each tip gets its own request, querying district plus name within the tip's adcode;
        // results are appended as they arrive.
        for (int i = 0; i < tips.size(); i++) {
            Tip tip = tips.get(i);
            MapHelper.geocodeAddress(getActivity(), tip.getDistrict() + tip.getName(), tip
                    .getAdcode(), new GeocodeListener(this, tip));
        }
    }

    /**
     * 初始化addressAdapter及设置Listener
     */
    final void initAdapter() {
        // Called from LocationHandler when no adapter exists yet; the adapter is given the
        // addresses list that geocode results keep filling.
        addressAdapter = new AddressAdapter(this, addresses);
        tipsList.setAdapter(addressAdapter);
        tipsList.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * Builds one saved-address row; the edit and main icons are hidden because rows here only
     * select an address.
     */
    private View createAddressView(AddressBean address) {
        View view = UiUtils.inflate(context, R.layout.view_item_address, null);
        f_2.a(this, view);
        editIcon.setVisibility(View.GONE);
        mainIcon.setVisibility(View.GONE);
        nameView.setText(address.getTruename());
        phoneView.setText(address.getcTel());
        cityView.setText(address.getCity());
        townView.setText(address.getTown());
        streetView.setText(address.getAddress());
        return view;
    }

    /**
     * Runs when the address request loads. With no network only a toast shows. Otherwise each
     * address adds a clickable row plus a gray divider to myAddressLayout, so a second call
     * appends a second set of rows.
     */
    public void showMyAddresses(List<AddressBean> addresses) {
        if (!isNetworkAvailable()) {
            ToastUtils.showShortToast("请检查网络");
        } else {
            // The heading is hidden for an empty list and shown otherwise.
            if (addresses.size() == 0) {
                myAddressView.setVisibility(View.GONE);
            } else {
                myAddressView.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < addresses.size(); i++) {
                AddressBean addressBean = addresses.get(i);
                View view = createAddressView(addressBean);
                view.setOnClickListener(new AddressClickListener(this, view, addressBean));
                myAddressLayout.addView(view);
                myAddressLayout.addView(UiUtils.inflate(context, R.layout.view_line_main_gray,
                        myAddressLayout));
            }
        }
    }

    /**
     * init location class and listener
     */
    final void startLocating() {
        MapHelper.initLocation(context);
        // Puts the page view into state 0 and makes a tap on it retry locating, before the request
        // starts.
        pageView.setState(0);
        pageView.setOnClickListener(new LocationRetryClickListener2(this));
        // The fix, or its error, arrives in LocationListener.
        MapHelper.startLocating(new LocationListener(this));
    }

    private boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(getActivity());
    }

    /**
     * Loads the user's saved addresses and hands them to showMyAddresses.
     */
    private class AddressCallback extends JsonCallback<AddressBean> {

        public AddressCallback(Context context) {
            super(context);
        }

        /**
         * Reads data.list as an array and maps each element to an AddressBean, appending it to the
         * list JsonCallback passes in.
         */
        @Override public void parseJson(String json, List<AddressBean> list) {
            JSONObject jsonObject = JSON.parseObject(json);
            JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < jsonArray.size(); i++) {
                list.add(jsonArray.getObject(i, AddressBean.class));
            }
        }

        @Override public void onItemsLoaded(List<AddressBean> items) {
            showMyAddresses(items);
        }
    }
}
