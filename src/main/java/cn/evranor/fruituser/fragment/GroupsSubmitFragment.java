/*
 * Order confirmation screen for a group-buying product, used either to start a new group or to
 * join an existing one. onCreate reads the product id, mode, member count, join order id and price
 * from the arguments and listens for address-change broadcasts; initViews then loads the address
 * list and the group product in parallel. The selected address sets addressId and the loaded
 * product sets groupBuying, and submitOrder needs both before it calls createGroup or joinGroup.
 * On success either path opens the group payment screen with the returned order_shipping_id and
 * finishes this activity.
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
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.AddressBean;
import cn.evranor.fruituser.bean.GroupBuyingBean;
import cn.evranor.fruituser.manager.ActivityStack;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.utils.ActivityLauncher;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.DeviceUtils;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.utils.ToastUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

public class GroupsSubmitFragment extends BaseFragment {
    private String                productId;
    /**
     * Compared with TYPE_START and TYPE_JOIN in submitOrder; it is 0 when the argument is absent,
     * because Bundle.getInt defaults to 0.
     */
    private int                   joinOrStart;
    /**
     * Sent as a string to createGroup only; the join request does not use it.
     */
    private int                   memberNumber;
    /**
     * Used only by the join request.
     */
    private String                joinOrderId;
    /**
     * Taken from the arguments rather than from groupBuying; when it is empty the price text is
     * left unchanged.
     */
    private String                price;
    /**
     * Null until GroupBuyingCallback delivers the product, and submitOrder refuses to submit while
     * it is null.
     */
    private GroupBuyingBean       groupBuying;

    private AddressChangeReceiver addressReceiver;
    /**
     * Position in the address list to display; it starts at 0 and is replaced by the index carried
     * in the address broadcast.
     */
    private int                   addressIndex = 0;

    /**
     * Set only by showAddress, so it stays null while the address list is empty, which blocks
     * submitOrder.
     */
    private String                addressId;
    /**
     * Filled from the create or join response and passed to the payment screen.
     */
    private String                orderShippingId;

    /**
     * Argument keys and mode values are assigned in the static block below; TYPE_START (1) and
     * TYPE_JOIN (2) choose the request in submitOrder.
     */
    public static String          KEY_JOIN_OR_START;
    public static String          KEY_MEMBER_NUMBER;
    public static String          KEY_JOIN_ORDER_ID;
    public static String          KEY_PRICE;
    public static int             TYPE_START;
    public static int             TYPE_JOIN;
    static {
        KEY_JOIN_OR_START = "keyfightgroupjoinorstart";
        KEY_MEMBER_NUMBER = "keyfightgroupmembernumber";
        KEY_JOIN_ORDER_ID = "keyfightgroupjoinorderid";
        KEY_PRICE = "keyfightgroupprice";
        TYPE_START = 1;
        TYPE_JOIN = 2;
    }

    @d(a = R.id.rl_groups_submit_address)
    RelativeLayout                addressLayout;
    @d(a = R.id.tv_groups__submit_address_name)
    TextView                      nameText;
    @d(a = R.id.tv_groups__submit_address_phone)
    TextView                      phoneText;
    @d(a = R.id.tv_groups__submit_address_cidy)
    TextView                      cityText;
    @d(a = R.id.tv_groups__submit_address_town)
    TextView                      townText;
    @d(a = R.id.tv_groups__submit_address_street)
    TextView                      streetText;
    @d(a = R.id.iv_groups_submit_icon)
    ImageView                     productIcon;
    @d(a = R.id.tv_groups_submit_title)
    TextView                      titleText;
    @d(a = R.id.tv_groups_submit_price)
    TextView                      priceText;
    @d(a = R.id.tv_groups_submit_order)
    TextView                      orderButton;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_groups_submit, container, false);

        f_2.a(this, view);
        // This fragment is the click listener for both views, and onClick dispatches on their ids.
        addressLayout.setOnClickListener(this);
        orderButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing string arguments come back null and missing int arguments come back 0.
        final Bundle bundle = getArgs();
        productId = bundle.getString(GroupBuyingDetailFragment.groupIdKey);
        joinOrStart = bundle.getInt(KEY_JOIN_OR_START);
        memberNumber = bundle.getInt(KEY_MEMBER_NUMBER);
        joinOrderId = bundle.getString(KEY_JOIN_ORDER_ID);
        price = bundle.getString(KEY_PRICE);

        ((SingleBackActivity) getActivity()).applyTheme();

        // 监听地址的变化
        addressReceiver = new AddressChangeReceiver();
        // Registered with the activity here and unregistered with it in onDestroy.
        BroadcastUtils.registerActionReceiver(getActivity(),
                addressReceiver, MyAddressFragment.ACTION_MY_ADDRESS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastUtils.unregisterActionReceiver(getActivity(), addressReceiver);
    }

    @Override
    public void onClick(View view) {
        final Bundle args = new Bundle();
        switch (view.getId()) {
        case R.id.rl_groups_submit_address:
            // The address page receives productId under KEY_DATA; a choice made there returns
            // through AddressChangeReceiver.
            args.putString(MyAddressFragment.KEY_DATA, productId);
            ActivityLauncher.startSingleBack(context, PageRoute.MY_ADDRESS, args);
            break;
        case R.id.tv_groups_submit_order:
            submitOrder();
            break;
        }
    }

    @Override
    public void initViews() {
        // 请求地址列表数据
        ShopApi.getAddressList(new AddressListCallback(context));
        // initPageView sends the product request, so the address and product requests are in
        // flight together and may finish in either order.
        initPageView();
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // The product arrives in GroupBuyingCallback, which stores it and calls showGroupBuying.
        ShopApi.getGroupProduct(productId, new GroupBuyingCallback(context));
    }

    /**
     * 显示团购详情
     */
    private void showGroupBuying() {
        // Does nothing until the product has loaded.
        if (groupBuying != null) {
            // The image result goes to ProductImageCallback, which sets either the bitmap or a
            // default drawable on productIcon.
            SmallImageLoaderHolder.getInstance(getActivity())
                    .getImageLoader().a(productIcon, groupBuying.getImage1(), new ProductImageCallback(
                            this));
            titleText.setText(groupBuying.getProduct_name());
            // The price is formatted with the home_price_unit string.
            if (!TextUtils.isEmpty(price)) {
                priceText.setText(UiUtils.getFormattedString(R.string.home_price_unit, price));
            }
        }
    }

    /**
     * 显示地址
     *
     * @param list
     */
    private void showAddress(List<AddressBean> list) {
        // Precondition: addressIndex must be below list.size(), or get throws
        // IndexOutOfBoundsException.
        AddressBean address = list.get(addressIndex);
        addressId = address.getId();
        nameText.setText("收货人:" + address.getTruename());
        phoneText.setText(address.getcTel());
        cityText.setText(address.getCity());
        townText.setText(address.getTown());
        streetText.setText(address.getAddress());
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        if (groupBuying == null) {
            // With no product loaded, the page view goes to state 2, the same value
            // GroupBuyingCallback.onFinish uses when the network is available.
            pageView.setState(2);
        } else if (TextUtils.isEmpty(addressId)) {
            ToastUtils.showShortToast("地址不能为空");
        } else {
            // The loading indicator is shown before the request; the callbacks hide it through
            // hideLoading on success or loadingDialog.hide on a message.
            showLoading();
            // TYPE_START calls createGroup, and TYPE_JOIN calls joinGroup with the join-order id.
            // Any other value shows the loading dialog and sends no request.
            if (joinOrStart == TYPE_START) {
                ShopApi.createGroup(groupBuying.getProduct_id(), addressId,
                        DeviceUtils.getPlatformCode(), String.valueOf(memberNumber),
                        new GroupStartCallback(context));
            } else if (joinOrStart == TYPE_JOIN) {
                ShopApi.joinGroup(joinOrderId, addressId, DeviceUtils.getPlatformCode(),
                        new GroupJoinCallback(context));
            }
        }
    }

    /**
     * 获取团购详情回调
     */
    private class GroupBuyingCallback extends JsonCallback<GroupBuyingBean> {

        public GroupBuyingCallback(Context context) {
            super(context);
        }

        @Override
        public void parseJson(String json, List<GroupBuyingBean> list) {
            // The data object is parsed as a single GroupBuyingBean, which is why onItemsLoaded
            // reads index 0.
            list.add(JSON.parseObject(json).getObject("data", GroupBuyingBean.class));
        }

        @Override
        public void onItemsLoaded(List<GroupBuyingBean> list) {
            pageView.showContent();
            groupBuying = list.get(0);
            showGroupBuying();
        }

        @Override
        public void onFinish() {
            // 判断网络状态，设置出错页
            if (NetworkUtils.isNetworkAvailable(context)) {
                // State 2 when the network is available and 3 when it is not.
                pageView.setState(2);
            } else {
                pageView.setState(3);
            }
        }
    }

    /**
     * 获取地址列表回调
     *
     */
    private class AddressListCallback extends JsonCallback<AddressBean> {

        public AddressListCallback(Context context) {
            super(context);
        }

        @Override
        public void parseJson(String json, List<AddressBean> list) {
            // Reads data.list; each element becomes one AddressBean in order, so list positions
            // match addressIndex.
            final JSONArray array = JSON.parseObject(json)
                    .getJSONObject("data")
                    .getJSONArray("list");
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getObject(i, AddressBean.class));
            }
        }

        @Override
        public void onItemsLoaded(List<AddressBean> list) {
            // With no addresses only the name line shows a prompt, and addressId keeps whatever
            // value it already had.
            if (list.size() > 0) {
                showAddress(list);
            } else {
                nameText.setText("请添加收货地址");
            }
        }
    }

    private class GroupStartCallback extends JsonCallback<String> {

        public GroupStartCallback(Context context) {
            super(context);
        }

        @Override
        public void parseJson(String json, List<String> list) {
            // Only order_shipping_id from the data object is kept.
            list.add(JSON.parseObject(json)
                    .getJSONObject("data").getString("order_shipping_id"));
        }

        @Override
        public void onMessage(Context context, String message) {
            // A message hides the loading dialog and broadcasts a refresh for the group-buying
            // list; no navigation happens on this path.
            loadingDialog.hide();
            BroadcastUtils.sendBroadcastAction(GroupsSubmitFragment.this.context, GroupBuyingListFragment.refreshAction);
        }

        @Override
        public void onItemsLoaded(List<String> list) {
            hideLoading();
            orderShippingId = list.get(0);
            // Calls ActivityStack.finishRecent(1), opens the payment screen with the new id and 1,
            // then finishes this fragment's activity.
            ActivityStack.getInstance().finishRecent(1);
            ActivityLauncher.startGroupsPay(GroupsSubmitFragment.this.context, orderShippingId, 1);
            getActivity().finish();
        }
    }

    private class GroupJoinCallback extends JsonCallback<String> {

        public GroupJoinCallback(Context context) {
            super(context);
        }

        @Override
        public void parseJson(String json, List<String> list) {
            // Same parsing and success path as GroupStartCallback; only the request that triggered
            // it differs.
            list.add(JSON.parseObject(json)
                    .getJSONObject("data").getString("order_shipping_id"));
        }

        @Override
        public void onItemsLoaded(List<String> list) {
            hideLoading();
            orderShippingId = list.get(0);
            ActivityStack.getInstance().finishRecent(1);
            ActivityLauncher.startGroupsPay(GroupsSubmitFragment.this.context, orderShippingId, 1);
            getActivity().finish();
        }

        @Override
        public void onMessage(Context context, String message) {
            loadingDialog.hide();
            BroadcastUtils.sendBroadcastAction(GroupsSubmitFragment.this.context, GroupBuyingListFragment.refreshAction);
        }
    }

    private class AddressChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // KEY_INDEX defaults to 0 when the extra is missing.
            addressIndex = intent.getIntExtra(MyAddressFragment.KEY_INDEX, 0);
            // The whole list is requested again so showAddress picks the new index from fresh
            // data.
            loadingDialog.hide();
            // 刷新数据
            ShopApi.getAddressList(new AddressListCallback(context));
        }
    }
}
