/*
 * Shop details page. initViews resets the status view, installs a retry handler, and requests info
 * for the shop id held in the global bundle. ShopInfoCallback parses the response into a single
 * ShopInfoBean, stores it in shopInfo, and calls bindShopInfo. bindShopInfo fills every view from
 * that bean and attaches the phone and voucher handlers. Those handlers read shopInfo and the
 * global bundle at click time, so they exist only after data has arrived.
 */
package cn.evranor.fruituser.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.ShopInfoBean;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

/**
 * 店铺信息Fragment
 * 
 */
public class ShopInfoFragment extends BaseFragment {
	@d(a = R.id.iv_shop_icon)
	ImageView shopIcon; // 店铺图标
	@d(a = R.id.tv_shop_name)
	TextView shopNameText; // 店铺名称
	@d(a = R.id.rb_shop_comment)
	RatingBar commentRating; // 店铺评价

	@d(a = R.id.tv_shop_start_price)
	TextView startPriceText; // 起送价格
	@d(a = R.id.tv_shop_trans_price)
	TextView transPriceText; // 配送费

	@d(a = R.id.rl_shop_comment)
	RelativeLayout commentLayout;
	@d(a = R.id.tv_shop_comment)
	TextView commentText; // 领券提示

	@d(a = R.id.tv_shop_time)
	TextView timeText; // 营业时间
	@d(a = R.id.rl_shop_phone)
	RelativeLayout phoneLayout; // 点击打电话
	@d(a = R.id.tv_shop_phone)
	TextView addressText; // 店铺地址
	@d(a = R.id.iv_shop_certify)
	ImageView certifyIcon; // 店铺认证
	@d(a = R.id.rl_shop_pay)
	RelativeLayout payLayout; // 付款方式

	/**
	 * Null until onItemsLoaded stores the first response. bindShopInfo and PhoneClickListener both
	 * dereference it.
	 */
	ShopInfoBean shopInfo;

	@Override
	public View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_shop_info, container,
				false);
		f_2.a(this, view);
		return view;
	}

	@Override
	public void initViews() {
		((SingleBackActivity) getActivity()).applyTheme();
		pageView.setState(0);
		pageView.setOnClickListener(new RetryClickListener4(this));
		// Sends whatever shop id the global bundle holds; no empty check is made here.
		ShopApi.getShopInfo(
				BaseApplication.getGlobalBundle().getString(
						"shopidkey"), new ShopInfoCallback(context));
	}

	/**
	 * Must run only after shopInfo is set. Integer.valueOf below throws on a non-numeric shop type
	 * or id.
	 */
	private void bindShopInfo() {
		SmallImageLoaderHolder
				.getInstance(context)
				.getImageLoader()
				.a(
						shopIcon,
						shopInfo.getShopUrl() + "/" + shopInfo.getShopImage(),
						new ShopIconLoadListener(this));
		// Progress is out of 100. Shop types above 1 show full. Others show sId % 20 + 80, so sId
		// 123 gives 83; positive ids land between 80 and 99, while negative ids go lower because
		// Java keeps the sign of the remainder.
		commentRating.setMax(100);
		// 根据商家类型来显示进度
		if (Integer.valueOf(shopInfo.getShop_type()) > 1) {
			commentRating.setProgress(100);
		} else {
			commentRating.setProgress(Integer.valueOf(Integer.valueOf(shopInfo
					.getsId()) % 20 + 80));
		}
		shopNameText.setText(shopInfo.getShopName());

		// 领券入口
		if (BaseApplication.getGlobalBundle().getBoolean(
				"shopisledboolean")) {
			commentLayout.setVisibility(View.VISIBLE);
			commentLayout.setOnClickListener(new VoucherClickListener2(this));
			commentText.setText("马上领券");
		} else {
			commentLayout.setVisibility(View.GONE);
		}

		startPriceText.setText(UiUtils.getFormattedString(
				R.string.home_price_unit, shopInfo.getStart_price())); // 起送价格
		transPriceText.setText(UiUtils.getFormattedString(
				R.string.home_price_unit, shopInfo.getTrans_price())); // 配送费

		// Opening and closing times are joined with "--", so 08:00 and 21:00 show as 08:00--21:00.
		timeText.setText(shopInfo.getOpentime() + "--"
				+ shopInfo.getClosetime());
		// Town and address are concatenated with no separator.
		addressText.setText(shopInfo.getTown() + shopInfo.getAddress());
		phoneLayout.setOnClickListener(new PhoneClickListener(this));
		// The certification badge is set unconditionally, whatever the data says.
		certifyIcon.setImageResource(R.drawable.seller_vertify);
		// TextUtils.isEmpty treats null as empty, so a missing bank account hides the pay row.
		if (!TextUtils.isEmpty(shopInfo.getBank_account())) {
			payLayout.setVisibility(View.VISIBLE);
		} else {
			payLayout.setVisibility(View.GONE);
		}
	}

	private class ShopInfoCallback extends JsonCallback<ShopInfoBean> {
		public ShopInfoCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String responseString, List<ShopInfoBean> lstData) {
			JSONObject json = JSON.parseObject(responseString);
			// Here data.list is read as a single object, not an array, and exactly one element is
			// added. That is what lets onItemsLoaded take items.get(0).
			ShopInfoBean mInfo = json.getJSONObject("data").getObject("list",
					ShopInfoBean.class);
			lstData.add(mInfo);
		}

		@Override
		public void onItemsLoaded(List<ShopInfoBean> items) {
			ShopInfoFragment.this.pageView.showContent();
			// Assigned before bindShopInfo, which reads it and attaches listeners that read it
			// later.
			ShopInfoFragment.this.shopInfo = items.get(0);
			ShopInfoFragment.this.bindShopInfo();
		}

		@Override
		public void onFinish() {
			// Picks state 2 when the network is available and 3 when it is not.
			if (NetworkUtils.isNetworkAvailable(ShopInfoFragment.this.context)) {
				ShopInfoFragment.this.pageView.setState(2);
			} else {
				ShopInfoFragment.this.pageView.setState(3);
			}
		}
	}
}
