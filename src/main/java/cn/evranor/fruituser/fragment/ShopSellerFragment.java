/*
 * Shows a shop's seller information. It reads the shop id from the arguments, requests the shop
 * info, and when the reply arrives it fills the icon, name, start price, hours, address, payment
 * row and verification badge. Control flows from onViewCreated to initData to
 * ShopInfoCallback.onSuccess and then to bindShop.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.ApiCallback;
import cn.evranor.fruituser.api.ApiClient;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.ShopInfoBean;
import cn.evranor.fruituser.image.ImageLoader;
import cn.evranor.fruituser.ui.SingleShopActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

public class ShopSellerFragment extends BaseFragment {

    @d(a = R.id.iv_icon_seller)
    ImageView iconView;
    @d(a = R.id.tv_shop_name_seller)
    TextView shopNameView;
    @d(a = R.id.tv_start_price_seller)
    TextView startPriceView;
    @d(a = R.id.tv_time_seller)
    TextView timeView;
    @d(a = R.id.tv_address_seller)
    TextView addressView;
    @d(a = R.id.rl_pay_seller)
    RelativeLayout payLayout;
    @d(a = R.id.iv_shop_vertify)
    ImageView vertifyView;
    private String shopId;
    private ShopInfoBean shopInfo;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_shop_seller, container,
                false);
        f_2.a(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without arguments shopId stays null, and the request is still sent with it.
        if (getArgumentBundle() != null) {
            shopId = getArgumentBundle().getString(SingleShopActivity.BUNDLE_SHOP_ID);
        }
        initData();
    }

    @Override
    protected void initData() {
        ApiClient.getShopInfo(shopId, new ShopInfoCallback());
    }

    /**
     * 填充数据
     */
    private void bindShop() {
        // The icon address is built as shopUrl, a slash, then shopImage.
        ImageLoader.getInstance(getActivity()).getLoader().a(iconView, new StringBuffer()
                .append(shopInfo.getShopUrl()).append("/").append(shopInfo.getShopImage()).toString(), new ShopImageCallback(this));
        shopNameView.setText(shopInfo.getShopName());
        startPriceView.setText(shopInfo.getStart_price());
        // The hours show as the opening time, "--", then the closing time.
        timeView.setText(new StringBuffer().append(shopInfo.getOpentime()).append("--")
                .append(shopInfo.getClosetime()).toString());
        addressView.setText(shopInfo.getAddress());
        // The payment row always shows for shop type 2; other types show it only when a bank
        // account is set.
        if (Integer.valueOf(shopInfo.getShop_type()) == 2) {
            payLayout.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(shopInfo.getBank_account())) {
                payLayout.setVisibility(View.GONE);
            } else {
                payLayout.setVisibility(View.VISIBLE);
            }
        }
        vertifyView.setImageResource(R.drawable.seller_vertify);
    }

    /**
     * 获取店铺信息
     */
    private class ShopInfoCallback extends ApiCallback<ShopInfoBean> {

        @Override
        public void parseResponse(String response, List<ShopInfoBean> list) {
            JSONObject json = JSON.parseObject(response);
            JSONObject data = json.getJSONObject("data");
            // The shop info is read as a single object stored under data.list.
            ShopInfoBean bean = data.getObject("list", ShopInfoBean.class);
            list.add(bean);
        }

        @Override
        public void onSuccess(List<ShopInfoBean> list) {
            // The first parsed element becomes shopInfo, which bindShop reads.
            shopInfo = list.get(0);
            bindShop();
        }
    }

}
