/*
 * Builds the order confirmation screen for one shop's cart. It reads the cart from the application
 * cache under a key made from the shop id, lists its products and sums the pre-discount total. It
 * asks the server for the address list, the usable vouchers and a first-order discount. The
 * payment choice (deliveryType 1 for cash, 2 for WeChat) decides whether a voucher or first-order
 * discount applies, and refreshPayType and refreshPriceDisplay redraw the total whenever that
 * choice, the voucher or the first-order result changes. A receiver registered in onViewCreated
 * and unregistered in onDestroy brings back the remark, voucher and address chosen on other pages.
 * submitOrder sends everything, and on success the cached cart is removed and the order page
 * opens.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.ApiCallback;
import cn.evranor.fruituser.api.ApiClient;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.AddressBean;
import cn.evranor.fruituser.bean.FirstOrderBean;
import cn.evranor.fruituser.bean.ProductBean;
import cn.evranor.fruituser.bean.VoucherBean;
import cn.evranor.fruituser.cls.ShopingCar;
import cn.evranor.fruituser.page.PageTarget;
import cn.evranor.fruituser.ui.dialog.ConfirmDialog2;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.PageNavigator;
import cn.evranor.fruituser.utils.PriceUtils;
import cn.evranor.fruituser.utils.ResourceUtils;
import cn.evranor.fruituser.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

/**
 * 下单页面
 */
public class ShopOrderSubmitFragment extends BaseFragment {

    /** 不可使用优惠券的店铺类型 */
    public static String SHOP_TYPE_ONLINE_KEY = "SHOPTYPEKEYONLINE";
    @d(a = R.id.rl_submit_address)
    RelativeLayout addressLayout;// 地址layout
    @d(a = R.id.tv_submit_address_name)
    TextView nameView;// 收货人
    @d(a = R.id.tv_submit_address_phone)
    TextView phoneView;// 收货人电话
    @d(a = R.id.tv_submit_address_cidy)
    TextView cityView;// 收货地所在城市
    @d(a = R.id.tv_submit_address_town)
    TextView townView;// 所在区镇
    @d(a = R.id.tv_submit_address_street)
    TextView streetView;// 详细地址
    @d(a = R.id.rl_submit_wx)
    RelativeLayout wxLayout;// 微信支付layout
    @d(a = R.id.iv_submit_wx)
    ImageView wxIcon;// 微信支付选择项
    @d(a = R.id.rl_submit_xj)
    RelativeLayout xjLayout;// 现金支付layout
    @d(a = R.id.iv_submit_xj)
    ImageView xjIcon;// 现金支付选择项
    @d(a = R.id.rl_submit_time)
    RelativeLayout timeLayout;// 收货时间layout
    @d(a = R.id.tv_submit_time)
    TextView timeView;// 收货时间选择项
    @d(a = R.id.rl_submit_remark)
    RelativeLayout remarkLayout;// 备注layout
    @d(a = R.id.tv_submit_remark)
    TextView remarkView;// 备注显示项
    @d(a = R.id.rl_submit_coucher)
    RelativeLayout voucherLayout;// 优惠券layout
    @d(a = R.id.tv_submit_coucher)
    TextView voucherView;// 优惠券选择项
    @d(a = R.id.tv_submit_coucher_detail)
    TextView voucherDetailView;// 优惠券描述详情
    @d(a = R.id.ll_submit_products)
    LinearLayout productsContainer;// 产品列表
    @d(a = R.id.tv_submit_has_coucher)
    TextView hasVoucherView;// 是否有券（总价下面那个）
    @d(a = R.id.tv_submit_count)
    TextView countView;// 总计金额
    @d(a = R.id.tv_submit_post)
    TextView postButton;// 下单
    /**
     * Loaded in onViewCreated and dereferenced by showProducts, calcTotal and submitOrder, so the
     * cache must hold a cart under "shopingcarserializablekey" plus the shop id before this page
     * opens.
     */
    private ShopingCar cart;// 购物车实体类
    /**
     * Position in the fetched address list; it starts at 0, so the first address shows on first
     * load, and the address page's broadcast replaces it.
     */
    private int addressIndex = 0;// 地址索引
    private String shopId;// 店铺id
    /**
     * submitOrder refuses to send while either coordinate is empty, so an order cannot go out
     * before an address has been filled.
     */
    private String addressX;// 收货地址x坐标
    private String addressY;// 收货地址y坐标
    private String addressId;// 收货地址id
    /**
     * 1 means cash and 2 means WeChat, defaulting to 2; it drives the row states, the discount
     * choice, the submit parameters and the navigation after submit.
     */
    private int deliveryType = 2;// 支付方式
    private double totalPrice = 0;// 总计价格
    /**
     * Set only by the voucher broadcast and kept while cash is selected, so switching back to
     * WeChat restores the voucher discount.
     */
    private double voucherAmount = 0;// 优惠券总价
    /**
     * The discount actually applied: refreshPriceDisplay sets it to voucherAmount under WeChat and
     * to 0 under cash, and submitOrder drops voucherCode when it is 0.
     */
    private double discountAmount = 0;// 优惠价格
    private String voucherCode;// 优惠券id
    /**
     * Non-null means the first-order discount applies; FirstOrderCallback sets it when the total
     * reaches the minimum, and choosing a voucher or submitting with cash clears it, so it is
     * never sent together with a voucher picked later.
     */
    private String minusId;
    private String remark;// 订单备注
    private RemarkVoucherReceiver receiver;// 数据同步接收器
    /**
     * Empty forces cash only in initData; equal to SHOP_TYPE_ONLINE_KEY disables vouchers.
     */
    private String shipIsOnlinePay;// 店铺是否支持在线支付
    /**
     * Count from the last voucher list, updated only while the voucher row is clickable;
     * refreshPriceDisplay uses it for the "张券可用" text.
     */
    private int voucherCount;// 代金券数量
    /**
     * Stays null until FirstOrderCallback runs, and stays null when the server sends no discount
     * object.
     */
    private FirstOrderBean firstOrder;

    int payMode;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater
                .inflate(R.layout.fragment_shop_order_submit, container, false);
        f_2.a(this, view);
        // Every row and the submit button report to this fragment, and onClick dispatches on the
        // view id.
        addressLayout.setOnClickListener(this);
        wxLayout.setOnClickListener(this);
        xjLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        remarkLayout.setOnClickListener(this);
        voucherLayout.setOnClickListener(this);
        postButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The shop id comes from the "shopidkey" argument and must be read before the cart lookup,
        // because it completes the cache key.
        shopId = getArgumentBundle().getString("shopidkey");
        cart = (ShopingCar) BaseApplication.getCache().getParcelable(
                "shopingcarserializablekey" + shopId);
        shipIsOnlinePay = getArgumentBundle().getString("shipisonlinepay");
        // One receiver handles the address, remark and voucher actions, and onDestroy unregisters
        // it.
        receiver = new RemarkVoucherReceiver();
        BroadcastUtils.register(getActivity(), receiver,
                MyAddressFragment.MY_ADDRESS_ACTION,
                ShopOrderRemarkFragment.REMARK_UPDATE_ACTION,
                MyVoucherFragment.BROADCAST_KEY_VOUCHER);
        initData();
    }

    @Override
    protected void initData() {
        ApiClient.getAddressList(new AddressListCallback());
        // Without online payment the page forces cash; refreshPayType makes the WeChat row
        // clickable, so the two setClickable(false) calls must come after it to lock both rows.
        if (TextUtils.isEmpty(shipIsOnlinePay)) {// 配送没有微信支付
            // 现金支付
            deliveryType = 1;
            refreshPayType();
            // 置灰微信支付
            wxLayout.setClickable(false);
            xjLayout.setClickable(false);
            wxLayout.setBackgroundResource(R.color.main_gray);
        } else {
            refreshPayType();
        }
        // Products and the total are computed synchronously; calcTotal then starts the voucher and
        // first-order requests with that total.
        showProducts();
        calcTotal();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        // The address page gets the shop id, and its choice comes back as an index through
        // MY_ADDRESS_ACTION.
        case R.id.rl_submit_address:// 收货地址
            Bundle bundleAddress = new Bundle();
            bundleAddress.putString(MyAddressFragment.BUNDLE_KEY_DATA, shopId);
            PageNavigator.open(getActivity(), PageTarget.MY_ADDRESS,
                    bundleAddress);
            break;

        // refreshPayType makes the selected row unclickable, so only a switch from the other
        // method reaches this case.
        case R.id.rl_submit_wx:// 微信支付
            deliveryType = 2;
            refreshPayType();
            break;

        case R.id.rl_submit_xj:// 现金支付
            deliveryType = 1;
            refreshPayType();
            break;

        case R.id.rl_submit_time:// 时间选择
            showTimePicker();
            break;

        case R.id.rl_submit_remark:// 备注
            // An existing remark is passed so the remark page can show it; the edited text returns
            // through REMARK_UPDATE_ACTION.
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(remark)) {
                bundle.putString(ShopOrderRemarkFragment.REMARK_EXTRA_KEY,
                        remark);
            }
            PageNavigator.open(getActivity(), PageTarget.SHOP_ORDER_REMARK,
                    bundle);
            break;

        case R.id.rl_submit_coucher:// 优惠券
            // The voucher page gets the pre-discount total and the shop id; the chosen voucher
            // returns through BROADCAST_KEY_VOUCHER.
            Bundle bundleVoucher = new Bundle();
            bundleVoucher.putDouble(MyVoucherFragment.COUNT_KEY, totalPrice);
            bundleVoucher.putString(MyVoucherFragment.SHOP_ID_KEY, shopId);
            PageNavigator.open(getActivity(), PageTarget.MY_VOUCHER,
                    bundleVoucher);
            break;

        case R.id.tv_submit_post:// 下单
            submitOrder();
            break;

        default:
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastUtils.unregister(getActivity(), receiver);
    }

    /**
     * 显示地址信息
     * 
     * @param list
     *            地址列表
     */
    private void fillAddress(List<AddressBean> list) {
        // Stores the coordinates and id used by submitOrder and fills the receiver fields from the
        // entry at addressIndex.
        AddressBean bean = list.get(addressIndex);
        addressX = bean.getAddX();
        addressY = bean.getAddY();
        addressId = bean.getId();
        nameView.setText(bean.getTruename());
        phoneView.setText(bean.getcTel());
        cityView.setText(bean.getCity());
        townView.setText(bean.getTown());
        streetView.setText(bean.getAddress());
    }

    /**
     * 显示支付方式和优惠券
     */
    private void refreshPayType() {

        // Each case marks the chosen icon, makes the chosen row unclickable and the other row
        // clickable, then redraws the price; under WeChat the voucher row is greyed again
        // afterwards when the shop type forbids vouchers.
        switch (deliveryType) {
        case 1:
            wxIcon.setImageResource(R.drawable.select_unfocus);
            xjIcon.setImageResource(R.drawable.select_focus);
            wxLayout.setClickable(true);
            xjLayout.setClickable(false);
            voucherLayout.setClickable(false);// 现金支付无优惠券
            voucherLayout.setBackgroundResource(R.color.main_gray);
            refreshPriceDisplay();// 刷新金额显示
            break;
        case 2:
            wxIcon.setImageResource(R.drawable.select_focus);
            xjIcon.setImageResource(R.drawable.select_unfocus);
            wxLayout.setClickable(false);
            xjLayout.setClickable(true);
            voucherLayout.setClickable(true);// 微信支付有优惠券
            voucherLayout.setBackgroundResource(R.color.white);
            refreshPriceDisplay();// 刷新金额显示
            if (SHOP_TYPE_ONLINE_KEY.equals(shipIsOnlinePay)) {
                // 置灰优惠券
                voucherLayout.setClickable(false);
                voucherLayout.setBackgroundResource(R.color.main_gray);
            }
            break;

        default:
            break;
        }
    }

    /**
     * 选择取货时间
     */
    private void showTimePicker() {
        // The dialog and its confirm listener both receive this fragment, so the chosen time is
        // handled by those classes rather than here.
        ConfirmDialog2 dialog = new TimePickerListener(this, getActivity(),
                false);
        dialog.setOnConfirmListener(new TimePickerConfirmListener(this, dialog));
        dialog.show();
    }

    /**
     * 显示产品信息
     */
    private void showProducts() {
        // Adds one row per cart product; for example, 3 items at 2.5 show "X3" and "￥2.5".
        if (cart.getProducts().size() != 0) {
            for (ProductBean bean : cart.getProducts()) {
                View view = ResourceUtils
                        .inflate(R.layout.view_item_submit_product);
                TextView nameText = (TextView) view
                        .findViewById(R.id.tv_item_submit_name);
                TextView numberText = (TextView) view
                        .findViewById(R.id.tv_item_submit_number);
                TextView priceText = (TextView) view
                        .findViewById(R.id.tv_item_submit_unit_price);
                nameText.setText(bean.getProduct_name());
                numberText.setText(new StringBuffer().append("X")
                        .append(bean.getNumber()).toString());
                priceText.setText(new StringBuffer().append("￥")
                        .append(bean.getUnit_price()).toString());
                productsContainer.addView(view);
            }
        }
    }

    /**
     * 计算优惠前总价
     */
    private void calcTotal() {
        // Resets the total, then adds number times unit price for each product through PriceUtils;
        // for example, 2 at 3.5 plus 1 at 4 gives 11.0. Both values are strings parsed here.
        totalPrice = 0;
        for (ProductBean bean : cart.getProducts()) {
            totalPrice = PriceUtils.add(
                    totalPrice,
                    PriceUtils.mul(
                            Integer.valueOf(bean.getNumber()),
                            Double.valueOf(bean.getUnit_price())));
        }
        // Both requests send the same total as a string; their callbacks can return in either
        // order, and each redraws part of the price area.
        ApiClient.getVoucherList(String.valueOf(totalPrice), shopId,
                new VoucherListCallback());
        ApiClient.getFirstOrderDiscount(String.valueOf(totalPrice), shopId,
                new FirstOrderCallback());
    }

    /**
     * 显示优惠后总价
     */
    private void refreshPriceDisplay() {
        // Starts from the pre-discount total and subtracts the voucher only under WeChat; for
        // example, a total of 50 with a 5 voucher shows 45.0 and "5.0" in both voucher texts,
        // while cash shows 50.0.
        double total = totalPrice;
        discountAmount = 0;
        // 根据选择的支付方式判断是否有优惠
        switch (deliveryType) {
        case 1:
            discountAmount = 0;

            break;
        case 2:
            discountAmount = voucherAmount;
            break;
        }
        double result = PriceUtils.sub(total, discountAmount);
        // discountAmount == 0 则未选择优惠券
        if (discountAmount == 0) {
            // With no discount applied, the voucher row shows the count of usable vouchers, or is
            // hidden when there are none.
            if (voucherCount > 0) {
                voucherView.setVisibility(View.VISIBLE);
                voucherView.setText(new StringBuffer()
                        .append(voucherCount).append("张券可用"));
            } else {
                voucherView.setVisibility(View.GONE);
            }
            hasVoucherView.setVisibility(View.GONE);
        } else {
            voucherView.setVisibility(View.VISIBLE);
            hasVoucherView.setVisibility(View.VISIBLE);
            voucherView.setText(ResourceUtils
                    .getString(R.string.myinfo_coucher_count,
                            String.valueOf(discountAmount)));
            hasVoucherView
                    .setText(ResourceUtils
                            .getString(R.string.home_order_submit_has_voucher,
                                    String.valueOf(discountAmount)));
        }
        // Under WeChat with no voucher but a qualifying first order, the total shown is the total
        // minus the first-order discount (50 minus 10 shows 40.0); the early return keeps the last
        // line from overwriting it.
        if (deliveryType == 2 && discountAmount == 0) {
            if (minusId == null) {
                hasVoucherView.setVisibility(View.GONE);
            } else {
                if (firstOrder != null) {
                    countView.setText(ResourceUtils.getString(
                            R.string.home_order_submit_count,
                            String.valueOf(PriceUtils.sub(totalPrice,
                                    Double.valueOf(firstOrder.getDiscount())))));
                    hasVoucherView.setVisibility(View.VISIBLE);
                    hasVoucherView.setText(ResourceUtils.getString(
                            R.string.home_order_submit_first_order,
                            firstOrder.getDiscount()));
                    return;
                }
            }
        }
        countView.setText(ResourceUtils.getString(R.string.home_order_submit_count,
                String.valueOf(result)));
    }

    /**
     * 获取收货地址列表
     */
    private class AddressListCallback extends ApiCallback<AddressBean> {

        @Override
        public void parseResponse(String response, List<AddressBean> list) {
            // Addresses are read from the array at data.list, one AddressBean per element.
            JSONArray array = JSON.parseObject(response).getJSONObject("data")
                    .getJSONArray("list");
            for (int index = 0; index < array.size(); index++) {
                list.add(array.getObject(index, AddressBean.class));
            }
        }

        @Override
        public void onSuccess(List<AddressBean> list) {
            // With no saved address, a prompt goes in the name field and the coordinates stay
            // empty, which makes submitOrder stop.
            if (list.size() > 0) {
                fillAddress(list);
            } else {
                nameView.setText("请添加收货地址");
            }
        }

    }

    /**
     * 下单
     */
    private class SubmitOrderCallback extends ApiCallback<String> {

        @Override
        public void parseResponse(String response, List<String> list) {
            // The new order id is taken from data.oId.
            JSONObject json = JSON.parseObject(response);
            JSONObject data = json.getJSONObject("data");
            list.add(data.getString("oId"));
        }

        @Override
        public void onSuccess(List<String> list) {
            // A non-empty id removes the cached cart and tells the cart page it was cleared.
            // WeChat then opens the order page. Cash shows a toast, opens the order with the extra
            // flag, asks the order list to refresh and closes this activity.
            if (!TextUtils.isEmpty(list.get(0))) {
                BaseApplication.getCache().remove(
                        "shopingcarserializablekey" + shopId);
                BroadcastUtils.send(getActivity(),
                        ShopOrderCarFragment.ACTION_CAR_CLEARED);
                hideLoading();
                if (deliveryType == 2) {
                    PageNavigator.openOrder(getActivity(), list.get(0));
                } else {
                    ToastUtils.show("下单成功");
                    PageNavigator.openOrder(getActivity(), list.get(0), true);
                    Intent intent = new Intent(
                            OrderFragment.ACTION_ORDER_LIST_REFRESH);
                    getActivity().sendBroadcast(intent);
                    getActivity().finish();
                }
            } else {
                ToastUtils.showError("订单号为空");
            }
        }

        @Override
        public void onComplete() {
            // Loading is hidden here and also in onSuccess and onError, so every outcome ends the
            // spinner.
            hideLoading();
        }

        @Override
        public void onError(String errCode) {
            hideLoading();
            // Only this error code triggers extra handling: the cart page is told the cart is
            // invalid, the cached cart is removed and the page closes; other errors just stop the
            // loading.
            if (!TextUtils.isEmpty(errCode)
                    && errCode.equals("ERR-CUS-0042")) {// 判断是失败的状态码
                BroadcastUtils.send(getActivity(),
                        ShopOrderCarFragment.ACTION_CAR_INVALIDATED);
                BaseApplication.getCache().remove(
                        "shopingcarserializablekey" + shopId);// 删除购物车
                getActivity().finish();
            }
        }
    }

    /**
     * 获取优惠券
     */
    private class VoucherListCallback extends ApiCallback<VoucherBean> {

        @Override
        public void parseResponse(String response, List<VoucherBean> list) {
            // Vouchers are read from the array at data.list.
            JSONObject json = JSON.parseObject(response);
            JSONObject data = json.getJSONObject("data");
            JSONArray listArray = data.getJSONArray("list");
            for (int index = 0; index < listArray.size(); index++) {
                VoucherBean bean = listArray.getObject(index, VoucherBean.class);
                list.add(bean);
            }
        }

        @Override
        public void onSuccess(List<VoucherBean> list) {
            // The count is updated only while the voucher row is clickable, so under cash or a
            // shop that forbids vouchers voucherCount keeps its old value, 0 on first load.
            if (voucherLayout.isClickable()) {
                voucherView.setVisibility(View.VISIBLE);
                voucherCount = list.size();
                if (list.size() > 0) {
                    voucherView.setText(new StringBuffer()
                            .append(list.size()).append("张券可用"));
                } else {
                    voucherView.setText("无可用券");
                }
            }
        }

    }

    /**
     * 接收备注、优惠券和收货地址的变更
     */
    private class RemarkVoucherReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A remark is stored even when empty but displayed only when non-empty.
            if (ShopOrderRemarkFragment.REMARK_UPDATE_ACTION.equals(action)) {
                remark = intent
                        .getStringExtra(ShopOrderRemarkFragment.REMARK_EXTRA_KEY);
                if (!TextUtils.isEmpty(remark)) {
                    remarkView.setText(remark);
                }
            } else if (MyVoucherFragment.BROADCAST_KEY_VOUCHER
                    .equals(action)) {
                // The voucher amount arrives as a string and is parsed. Clearing minusId makes the
                // voucher replace the first-order discount before the price is redrawn.
                voucherAmount = Double.valueOf(intent
                        .getStringExtra(MyVoucherFragment.COUNT_VOUCHER_KEY));
                discountAmount = voucherAmount;
                voucherCode = intent
                        .getStringExtra(MyVoucherFragment.COUNT_VOUCHER_MIN_KEY);
                if (minusId != null) {
                    minusId = null;
                }
                refreshPriceDisplay();
            } else if (MyAddressFragment.MY_ADDRESS_ACTION
                    .equals(action)) {
                // A new address index triggers a fresh address request, and fillAddress then reads
                // the entry at that index.
                addressIndex = intent.getIntExtra(
                        MyAddressFragment.INTENT_KEY_INDEX, 0);
                ApiClient.getAddressList(new AddressListCallback());
            }
        }

    }

    /**
     * 获取普通首单优惠
     */
    private class FirstOrderCallback extends ApiCallback<FirstOrderBean> {

        @Override
        public void parseResponse(String response, List<FirstOrderBean> list) {
            JSONObject json = JSON.parseObject(response);
            JSONObject data = json.getJSONObject("data");
            // The discount is read from data.minus; onSuccess also handles the case where this
            // yields a null element.
            FirstOrderBean bean = data.getObject("minus", FirstOrderBean.class);
            list.add(bean);
        }

        @Override
        public void onSuccess(List<FirstOrderBean> list) {
            // With no discount data, the full total is shown.
            if (list.size() == 0) {
                countView.setText(ResourceUtils.getString(
                        R.string.home_order_submit_count,
                        String.valueOf(totalPrice)));
            } else {
                firstOrder = list.get(0);
                if (firstOrder == null) {
                    countView.setText(ResourceUtils.getString(
                            R.string.home_order_submit_count,
                            String.valueOf(totalPrice)));
                    return;
                }
                // The order qualifies when the total reaches amount_min; for example, a total of
                // 60 with a minimum of 50 sets minusId.
                if (totalPrice >= Double.valueOf(firstOrder.getAmount_min())) {
                    minusId = firstOrder.getMinus_id();
                }
                // The discounted total shows only under WeChat; under cash minusId stays set, so
                // switching back to WeChat lets refreshPriceDisplay show the discount.
                if (minusId != null && deliveryType == 2) {
                    countView.setText(ResourceUtils.getString(
                            R.string.home_order_submit_count,
                            String.valueOf(PriceUtils.sub(totalPrice,
                                    Double.valueOf(firstOrder.getDiscount())))));
                    hasVoucherView.setVisibility(View.VISIBLE);
                    hasVoucherView.setText(ResourceUtils.getString(
                            R.string.home_order_submit_first_order,
                            firstOrder.getDiscount()));
                } else {
                    countView.setText(ResourceUtils.getString(
                            R.string.home_order_submit_count,
                            String.valueOf(totalPrice)));

                }
            }
        }

    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // Loading starts first, so each early return below must hide it again.
        showLoading();
        // With no discount applied, any earlier voucher code is dropped so it is not submitted.
        if (discountAmount == 0) {
            voucherCode = null;
        }
        if (TextUtils.isEmpty(addressX) || TextUtils.isEmpty(addressY)) {
            ToastUtils.show("请添加收货地址");
            hideLoading();
            return;
        }
        // Cash orders never carry the first-order discount, and clearing minusId here also drops
        // it for later attempts on this page.
        if (deliveryType == 1) {// 现金支付
            if (minusId != null) {// 有首单优惠
                minusId = null;
            }
        }
        // Sends the coordinates, shop, payment type, optional voucher and first-order ids, the
        // address id, the remark and the cart's submit items; SubmitOrderCallback handles the
        // reply.
        ApiClient.submitOrder(addressX, addressY, shopId,
                String.valueOf(deliveryType), voucherCode, minusId,
                String.valueOf(payMode), addressId, remark, cart.getSubmitProducts(),
                new SubmitOrderCallback());
    }

}
