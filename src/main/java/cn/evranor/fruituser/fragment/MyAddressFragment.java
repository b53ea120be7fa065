/*
 * Shows the user's saved addresses. initViews reads the optional KEY_DATA, registers
 * RefreshReceiver for ACTION_ADDRESS_FRESH and loads through initPageView; AddressCallback parses
 * the response and passes it to showAddresses. A save or delete in AddressEditFragment broadcasts
 * ACTION_ADDRESS_FRESH, which reloads the list the same way. A non-empty KEY_DATA turns on
 * selection mode, where tapping a row broadcasts its index and closes the screen; otherwise no
 * item click listener is set.
 */
package cn.evranor.fruituser.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.AddressBean;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class MyAddressFragment extends BaseFragment {

    /**
     * Action for the selection result, sent by AddressItemClickListener.
     */
    public static String ACTION_MY_ADDRESS = "broadcastkeymyaddressfragment";
    /**
     * Argument key; only whether its value is empty matters here.
     */
    public static String KEY_DATA = "BUNDLEKEYDATA";
    /**
     * Extra that holds the tapped row's position.
     */
    public static String KEY_INDEX = "intentkeyaddressindex";
    /**
     * Sent by AddressEditFragment after a save or delete, and received by RefreshReceiver.
     */
    public static String ACTION_ADDRESS_FRESH = "broadkeyaddressfresh";


    //view
    private ListView listView;

    //传入模式参数
    private String selectedAddressKey;

    //receiver
    private RefreshReceiver refreshReceiver;

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View layout = layoutInflater.inflate(R.layout.fragment_my_address, viewGroup, false);

        listView = (ListView)layout.findViewById(R.id.lv_address_list);

        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the receiver that initViews registered on the same activity.
        getActivity().unregisterReceiver(refreshReceiver);
    }

    @Override
    public void initViews() {


        //获取传入数据
        if(getArgs() != null) {
            selectedAddressKey = getArgs().getString(KEY_DATA);
        }


        //默认样式
        ((SingleBackActivity)getActivity()).applyTheme();


        //监听刷新
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_ADDRESS_FRESH);
        refreshReceiver = new RefreshReceiver();
        // Registered directly on the activity, so onDestroy must unregister through the same
        // activity.
        getActivity().registerReceiver(refreshReceiver, filter);

        addAddButton();

        //加载
        initPageView();

    }

    private class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            //刷新
            initPageView();
        }
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        // Each call starts a new request, and its result replaces the rows through showAddresses.
        ShopApi.getAddressList(new AddressCallback(context));
    }

    /**
     * 新增按钮
     */
    private void addAddButton() {
        ((SingleBackActivity)getActivity()).setRightText(UiUtils.getString2(R.string.my_address_btn_new), new NewAddressClickListener(this));
    }

    private class AddressCallback extends JsonCallback<AddressBean> {


        public AddressCallback(Context context) {
            super(context);
        }

        @Override
        public void parseJson(String json, List<AddressBean> array) {
            // Expects a response shaped like {"data":{"list":[...]}}, and maps each list element
            // to an AddressBean by its fields.
            JSONObject data = JSON.parseObject(json).getJSONObject("data");
            JSONArray jsonArray = data.getJSONArray("list");

            for(int i = 0; i < jsonArray.size(); i++) {
                AddressBean addr = jsonArray.getObject(i, AddressBean.class);
                array.add(addr);
            }
        }

        @Override
        public void onItemsLoaded(List<AddressBean> result) {
            pageView.showContent();

            showAddresses(result);
        }

        @Override
        public void onFinish() {
            //按网络状态显示不同的状态页
            if(NetworkUtils.isNetworkAvailable(MyAddressFragment.this.context)) {
                // The page state here depends only on connectivity, not on whether the request
                // succeeded.
                pageView.setState(2);
            } else {
                pageView.setState(3);
            }
        }
    }



    private void showAddresses(List<AddressBean> result) {

        loadingDialog.dismiss();

        // An empty list shows a message in place of the rows.
        if(result.size() == 0) {
            pageView.showMessage("地址为空");
        } else {

            if(pageView.isShown()) {
                pageView.showContent();
            }

            // A new adapter is built on every load, so a refresh replaces all the rows at once.
            listView.setAdapter(new AddressAdapter2(this, result));

            // The listener is set only in selection mode and stays in place through later
            // refreshes.
            if(!TextUtils.isEmpty(selectedAddressKey)) {
                //选择模式
                listView.setOnItemClickListener(new AddressItemClickListener(this));
            }


        }
    }



}
