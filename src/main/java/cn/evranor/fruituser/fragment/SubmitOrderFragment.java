/*
 * Builds the order confirmation screen from the shared cart and submits the order. initViews reads
 * shop settings from the global bundle, registers SubmitReceiver, fetches addresses, lays out the
 * products grouped by category and calls refreshPrice, which computes totalPrice and asks the
 * server for usable coupons and a first-order reduction. Choices made on the address, remark and
 * voucher pages come back as broadcasts that update fields. payType, voucherAmount, discount and
 * minusId together decide the shown total through refreshPriceDisplay and FirstOrderCallback.
 * submitOrder sends address, payment, voucher, reduction, time and remark, and OrderSubmitCallback
 * clears the cart and opens the next page.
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
import cn.evranor.fruituser.adapter.ImageTextHolder;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.AddressBean;
import cn.evranor.fruituser.bean.FirstOrderBean;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.bean.VoucherBean;
import cn.evranor.fruituser.cls.ShopingCar;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.manager.ActivityStack;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.utils.ActivityLauncher;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.MathUtils;
import cn.evranor.fruituser.utils.ToastUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

public class SubmitOrderFragment extends BaseFragment {
	@d(a = R.id.rl_submit_address)
	RelativeLayout addressLayout;
	@d(a = R.id.tv_submit_address_name)
	TextView nameText;
	@d(a = R.id.tv_submit_address_phone)
	TextView phoneText;
	@d(a = R.id.tv_submit_address_cidy)
	TextView cityText;
	@d(a = R.id.tv_submit_address_town)
	TextView townText;
	@d(a = R.id.tv_submit_address_street)
	TextView streetText;

	@d(a = R.id.rl_submit_wx)
	RelativeLayout wxLayout;
	@d(a = R.id.iv_submit_wx)
	ImageView wxIcon;
	@d(a = R.id.rl_submit_xj)
	RelativeLayout xjLayout;
	@d(a = R.id.iv_submit_xj)
	ImageView xjIcon;
	@d(a = R.id.rl_submit_time)
	RelativeLayout timeLayout;
	@d(a = R.id.tv_submit_time)
	TextView timeText;
	@d(a = R.id.rl_submit_remark)
	RelativeLayout remarkLayout;
	@d(a = R.id.tv_submit_remark)
	TextView remarkText;

	@d(a = R.id.rl_submit_coucher)
	RelativeLayout couponLayout;
	@d(a = R.id.tv_submit_coucher)
	TextView couponText;
	@d(a = R.id.tv_submit_coucher_detail)
	TextView couponDetailText;

	@d(a = R.id.ll_submit_products)
	LinearLayout productsLayout;
	@d(a = R.id.tv_submit_products_price)
	TextView productsPriceText;
	@d(a = R.id.tv_submit_has_coucher)
	TextView hasCouponText;

	@d(a = R.id.tv_submit_count)
	TextView countText;
	@d(a = R.id.tv_submit_post)
	TextView postText;
	@d(a = R.id.tv_submit_trans_detail)
	TextView transDetailText;

	/**
	 * Stays 0 when no arguments are given; only the value 2 makes a successful order also send
	 * HomeMenuFragment2's refresh broadcast.
	 */
	private int source;// 从哪个页面跳到提交订单页面

	// 优惠券数据
	private String voucherId;
	/**
	 * Count from the last VoucherCallback; refreshPriceDisplay uses it to show how many coupons
	 * are usable when no voucher discount is applied.
	 */
	private int voucherCount;

	// 先下单优惠
	private FirstOrderBean firstOrder;
	/**
	 * Set by FirstOrderCallback when the total reaches the first-order minimum; cleared when a
	 * voucher is picked, and cleared again at submit for payType 1.
	 */
	private String minusId;

	private String remark;// 备注
	private SubmitReceiver receiver;
	private ShopingCar cart;
	private String shipIsOnlinePay;// 是否支持微信支付
	private String addressX;
	private String addressY;
	private String addressId;
	private String shopId;// 商家ID
	/**
	 * Package-private so SendTimeClickListener can write it; it keeps 0, the first list entry, if
	 * the user never opens the time dialog.
	 */
	int sendTimeIndex; // 送货时间选择第几项
	/**
	 * Set from the address page's broadcast; showAddress uses it as an index into the freshly
	 * fetched list, so it must be below that list's size.
	 */
	private int addressIndex = 0;// 使用的第几个地址

	/**
	 * 2 selects the wx row and allows coupons, 1 selects the xj row and disables them; initViews
	 * forces 1 when the shop has no online-pay flag.
	 */
	private int payType = 2;// 支付方式
	/**
	 * Computed only in refreshPrice; it feeds the coupon and first-order queries, the voucher page
	 * arguments and every displayed total.
	 */
	private double totalPrice = 0;

	/**
	 * Amount parsed from the voucher page's broadcast; refreshPriceDisplay applies it only when
	 * payType is 2.
	 */
	private double voucherAmount = 0;

	/**
	 * One flag per category 1 to 4, so each category's header and divider are added once, just
	 * before its first product row.
	 */
	boolean freshShown = false;
	boolean marketShown = false;
	boolean buyShown = false;
	boolean drinkShown = false;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_shop_order_submit,
				container, false);
		f_2.a(this, root);
		addressLayout.setOnClickListener(this);
		wxLayout.setOnClickListener(this);
		xjLayout.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
		remarkLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		postText.setOnClickListener(this);
		return root;
	}

	@Override
	public void initViews() {
		// Without arguments, source stays 0.
		if (getArgs() != null) {
			source = getArgs().getInt(ProductDetailFragment.CATEGORY_KEY);
		}
		((SingleBackActivity) getActivity()).applyTheme();
		// The shop id is sent with every coupon, first-order and order request and passed to the
		// address and voucher pages.
		shopId = BaseApplication.getGlobalBundle()
				.getString("shopidkey");
		cart = ShopCartHolder.getCart();

		shipIsOnlinePay = BaseApplication.getGlobalBundle().getString(
				"shipisonlinepay");

		receiver = new SubmitReceiver();
		// Receives the address, remark and voucher results; it is unregistered in onDestroy.
		BroadcastUtils.registerActionReceiver(getActivity(), receiver,
				MyAddressFragment.ACTION_MY_ADDRESS,
				OrderRemarkFragment.remarkAction,
				VoucherFragment.broadcastAction);

		// Asynchronous; until it answers, addressX and addressY are empty and submitOrder will
		// refuse to send.
		ShopApi.getAddressList(new AddressCallback(context));

		// When the online-pay flag is empty, payType 1 is forced. Both rows are made unclickable
		// after updatePayType, which would otherwise leave the wx row clickable.
		if (TextUtils.isEmpty(shipIsOnlinePay)) {
			payType = 1;
			updatePayType();
			wxLayout.setClickable(false);
			xjLayout.setClickable(false);
			wxLayout.setBackgroundResource(R.color.main_gray);
		} else {
			updatePayType();
		}

		// Products are laid out before refreshPrice, which also starts the coupon and first-order
		// requests.
		addProductViews();
		refreshPrice();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		BroadcastUtils.unregisterActionReceiver(getActivity(), receiver);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The chosen address comes back through ACTION_MY_ADDRESS, handled in SubmitReceiver.
		case R.id.rl_submit_address:
			Bundle data = new Bundle();
			data.putString(MyAddressFragment.KEY_DATA, shopId);
			ActivityLauncher.startSingleBack(context, PageRoute.MY_ADDRESS, data);
			break;
		case R.id.rl_submit_wx:
			payType = 2;
			updatePayType();
			break;
		case R.id.rl_submit_xj:
			payType = 1;
			updatePayType();
			break;
		case R.id.rl_submit_time:
			showSendTimeDialog();
			break;
		case R.id.rl_submit_remark:
			// The current remark is passed so the remark page can start from it; the edited text
			// returns through remarkAction.
			Bundle remarkArgs = new Bundle();
			if (!TextUtils.isEmpty(remark)) {
				remarkArgs.putString(OrderRemarkFragment.remarkExtraKey, remark);
			}
			ActivityLauncher.startSingleBack(context, PageRoute.SHOP_CAR_REMARK, remarkArgs);
			break;
		case R.id.rl_submit_coucher:
			// The undiscounted total and the shop id go to the voucher page; the picked voucher
			// returns through VoucherFragment.broadcastAction.
			Bundle args = new Bundle();
			args.putDouble(VoucherFragment.countExtraKey, totalPrice);
			args.putString(VoucherFragment.shopIdExtraKey, shopId);
			ActivityLauncher.startSingleBack(context, PageRoute.MY_VOUCHER, args);
			break;
		case R.id.tv_submit_post:
			submitOrder();
		}
	}

	/**
	 * Reads the addresses from data.list in the response and shows the one at addressIndex, or a
	 * prompt to add an address if the list is empty.
	 */
	private class AddressCallback extends JsonCallback<AddressBean> {

		public AddressCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String json, List<AddressBean> items) {
			JSONObject data = JSON.parseObject(json);
			JSONArray addresses = data.getJSONObject("data").getJSONArray(
					"list");
			for (int i = 0; i < addresses.size(); i++) {
				items.add(addresses.getObject(i, AddressBean.class));
			}
		}

		@Override
		public void onItemsLoaded(List<AddressBean> items) {
			if (items.size() > 0) {
				showAddress(items);
			} else {
				// With no address, addressX and addressY stay empty, so submitOrder shows a toast
				// instead of sending.
				nameText.setText("请添加收货地址");
			}
		}

	}

	/**
	 * Handles the three results the sub-pages broadcast back: remark text, a chosen voucher, or a
	 * newly selected address index.
	 */
	private class SubmitReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (OrderRemarkFragment.remarkAction.equals(action)) {
				remark = intent
						.getStringExtra(OrderRemarkFragment.remarkExtraKey);
				// An empty remark still replaces the field but leaves the label's previous text.
				if (!TextUtils.isEmpty(remark)) {
					remarkText.setText(remark);
				}
			} else if (VoucherFragment.broadcastAction.equals(action)) {
				// A missing or non-numeric discount extra makes Double.valueOf throw here.
				voucherAmount = Double.valueOf(intent
						.getStringExtra(VoucherFragment.discountExtraKey));
				discount = voucherAmount;

				voucherId = intent
						.getStringExtra(VoucherFragment.couponIdExtraKey);
				// Picking a voucher drops the first-order reduction, so refreshPriceDisplay takes
				// the voucher path and submitOrder sends no minusId.
				if (minusId != null) {
					minusId = null;
				}

				refreshPriceDisplay();
			} else if (MyAddressFragment.ACTION_MY_ADDRESS.equals(action)) {
				// The whole list is fetched again and the entry at this index is shown; a missing
				// extra selects index 0.
				addressIndex = intent.getIntExtra(MyAddressFragment.KEY_INDEX,
						0);
				ShopApi.getAddressList(new AddressCallback(SubmitOrderFragment.this.context));
			}
		}
	}

	/**
	 * Stores the coordinates and id that submitOrder sends, then fills the address labels.
	 */
	private void showAddress(List<AddressBean> items) {
		AddressBean bean = items.get(addressIndex);

		addressX = bean.getAddX();
		addressY = bean.getAddY();
		addressId = bean.getId();

		nameText.setText("收货人:" + bean.getTruename());
		phoneText.setText(bean.getcTel());
		cityText.setText(bean.getCity());
		townText.setText(bean.getTown());
		streetText.setText(bean.getAddress());
	}

	/**
	 * The selected row is made unclickable and the other clickable. VoucherCallback checks the
	 * coupon row's clickable state to know whether payType 1 is active, so the coupon row's state
	 * must follow payType.
	 */
	private void updatePayType() {
		switch (payType) {
		case 1:
			wxIcon.setImageResource(R.drawable.select_unfocus);
			xjIcon.setImageResource(R.drawable.select_focus);
			wxLayout.setClickable(true);
			xjLayout.setClickable(false);

			couponLayout.setClickable(false);
			couponLayout.setBackgroundResource(R.color.main_gray_hint);

			refreshPriceDisplay();
			break;
		case 2:
			wxIcon.setImageResource(R.drawable.select_focus);
			xjIcon.setImageResource(R.drawable.select_unfocus);
			wxLayout.setClickable(false);
			xjLayout.setClickable(true);

			couponLayout.setClickable(true);
			couponLayout.setBackgroundResource(R.color.white);

			refreshPriceDisplay();
			break;
		}

	}

	private void showSendTimeDialog() {
		// A new dialog is built on each tap; SendTimeClickListener writes sendTimeIndex and the
		// label, then dismisses it.
		final SendTimeDialog selectDialog = new SendTimeDialog(
				getActivity(), false);
		selectDialog.setItemClickListener(new SendTimeClickListener(this,
				selectDialog));
		selectDialog.setCancelable(true);
		selectDialog.show();
	}

	/**
	 * The outer loop walks categories 1 to 4 and the inner loop scans the whole cart each time, so
	 * rows are grouped by parent_id in that order. For example, products A(2), B(1), C(2) are
	 * shown as B, A, C. A parent_id outside 1 to 4 is never shown, and a non-numeric one throws
	 * NumberFormatException.
	 */
	private void addProductViews() {
		if (cart != null && cart.getProducts().size() == 0) {
			return;
		}
		List<HomeProductBean> items = cart.getProducts();
		for (int i = 1; i < 5; i++) {
			for (HomeProductBean bean : items) {
				int category = Integer.valueOf(bean.getParent_id());
				if (i == category) {
					addProductItem(bean, category);
				}
			}
		}
	}

	/**
	 * The header and divider for a category go into productsLayout before the product row itself,
	 * which is added last.
	 */
	private void addProductItem(HomeProductBean bean, int category) {
		View itemRoot = UiUtils.inflate(context,
				R.layout.view_item_submit_product, productsLayout);

		TextView nameText = (TextView) itemRoot
				.findViewById(R.id.tv_item_submit_name);
		TextView numberText = (TextView) itemRoot
				.findViewById(R.id.tv_item_submit_number);
		TextView unitPriceText = (TextView) itemRoot
				.findViewById(R.id.tv_item_submit_unit_price);

		switch (category) {
		case 1:
			if (!freshShown) {
				ImageTextHolder header1 = new ImageTextHolder(context,
						productsLayout);
				header1.setData("鲜果");
				header1.setImage(R.drawable.hd_fruit);
				productsLayout.addView(header1.getItemView());
				View line1 = UiUtils.inflate(context,
						R.layout.view_line_10_main_gray, productsLayout);
				productsLayout.addView(line1);

				nameText.setText(bean.getProduct_name());
				// The quantity is shown as "X" followed by the count, for example "X3".
				numberText.setText(new StringBuffer().append("X")
						.append(bean.getNumber()).toString());
				freshShown = true;
			} else {
				nameText.setText(bean.getProduct_name());
				numberText.setText(new StringBuffer().append("X")
						.append(bean.getNumber()).toString());
			}
			break;
		case 2:
			if (!marketShown) {
				ImageTextHolder header2 = new ImageTextHolder(context,
						productsLayout);
				header2.setData("超市");
				header2.setImage(R.drawable.hd_market);
				productsLayout.addView(header2.getItemView());
				View line2 = UiUtils.inflate(context,
						R.layout.view_line_10_main_gray, productsLayout);
				productsLayout.addView(line2);

				nameText.setText(bean.getProduct_name());
				numberText.setText(new StringBuffer().append("X")
						.append(bean.getNumber()).toString());
				marketShown = true;
			} else {
				nameText.setText(bean.getProduct_name());
				numberText.setText(new StringBuffer().append("X")
						.append(bean.getNumber()).toString());
			}
			break;
		case 3:
			if (!buyShown) {
				ImageTextHolder header3 = new ImageTextHolder(context,
						productsLayout);
				header3.setData("代购");
				header3.setImage(R.drawable.hd_buy);
				productsLayout.addView(header3.getItemView());
				View line3 = UiUtils.inflate(context,
						R.layout.view_line_10_main_gray, productsLayout);
				productsLayout.addView(line3);

				nameText.setText(bean.getProduct_name());
				numberText.setText(new StringBuffer().append("X")
						.append(bean.getNumber()).toString());
				buyShown = true;
			} else {
				nameText.setText(bean.getProduct_name());
				numberText.setText(new StringBuffer().append("X")
						.append(bean.getNumber()).toString());
			}
			break;
		case 4:
			if (!drinkShown) {
				ImageTextHolder header4 = new ImageTextHolder(context,
						productsLayout);
				header4.setData("饮品");
				header4.setImage(R.drawable.hd_eat);
				productsLayout.addView(header4.getItemView());
				View line4 = UiUtils.inflate(context,
						R.layout.view_line_10_main_gray, productsLayout);
				productsLayout.addView(line4);

				nameText.setText(bean.getProduct_name());
				numberText.setText(new StringBuffer().append("X")
						.append(bean.getNumber()).toString());
				drinkShown = true;
			} else {
				nameText.setText(bean.getProduct_name());
				numberText.setText(new StringBuffer().append("X")
						.append(bean.getNumber()).toString());
			}

			break;

		}

		setProductPrice(unitPriceText, bean);

		productsLayout.addView(itemRoot);
	}

	/**
	 * Promote type 2 shows time_price and any other type shows unit_price, matching the type 2
	 * branch of refreshPrice.
	 */
	private void setProductPrice(TextView unitPriceText, HomeProductBean bean) {
		if (Integer.valueOf(bean.getPromote_type()) == 2) {
			unitPriceText.setText(new StringBuffer().append("￥")
					.append(bean.getTime_price()).toString());
		} else {
			unitPriceText.setText(new StringBuffer().append("￥")
					.append(bean.getUnit_price()).toString());
		}

	}

	// 刷新数量、价格、优惠信息
	private void refreshPrice() {
		// The reset keeps a repeated call from adding to the previous sum.
		totalPrice = 0;
		for (HomeProductBean bean : cart.getProducts()) {
			int type = Integer.valueOf(bean.getPromote_type());
			// Type 1 with at least two items takes half of one unit price off the line: 3 items at
			// 10 give 30 - 5 = 25. With one item, the full unit price is charged.
			if (type == 1 && bean.getNumber() >= 2) {
				totalPrice = MathUtils.add2(MathUtils.subtract2(MathUtils.multiplyStrings(
						String.valueOf(bean.getNumber()),
						bean.getUnit_price()),
						Double.valueOf(bean.getUnit_price()) / 2), totalPrice);
			} else if (type == 2) {
				totalPrice = MathUtils.add2(MathUtils.multiplyStrings(
						String.valueOf(bean.getNumber()), bean.getTime_price()),
						totalPrice);
			} else {
				totalPrice = MathUtils.add2(MathUtils.multiplyStrings(
						String.valueOf(bean.getNumber()), bean.getUnit_price()),
						totalPrice);
			}
		}
		// Both labels start at the undiscounted sum; countText is later overwritten by
		// FirstOrderCallback or refreshPriceDisplay.
		countText.setText(UiUtils.getFormattedString(
				R.string.home_price_unit, String.valueOf(totalPrice)));
		productsPriceText.setText(UiUtils.getFormattedString(
				R.string.home_price_unit, String.valueOf(totalPrice)));

		transDetailText.setText(UiUtils.getFormattedString(
				R.string.home_order_submit_truans_detail, BaseApplication
						.getGlobalBundle().getString("shoptransprice"),
				BaseApplication.getGlobalBundle().getString("shopstartprice")));

		// Both requests are sent with the undiscounted total and answer through the callbacks
		// below.
		ShopApi.getValidCoupons(String.valueOf(totalPrice), shopId,
				new VoucherCallback(context));
		ShopApi.getFirstMinus(String.valueOf(totalPrice), shopId,
				new FirstOrderCallback(context));
	}

	/**
	 * Reads usable coupons from data.list and shows how many there are on the coupon row.
	 */
	private class VoucherCallback extends JsonCallback<VoucherBean> {

		public VoucherCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String json, List<VoucherBean> items) {
			JSONObject data = JSON.parseObject(json);
			JSONObject contentObj = data.getJSONObject("data");
			JSONArray outputList = contentObj.getJSONArray("list");
			for (int i = 0; i < outputList.size(); i++) {
				items.add(outputList.getObject(i, VoucherBean.class));
			}
		}

		@Override
		public void onItemsLoaded(List<VoucherBean> items) {
			// 若已选择现金支付则不显示优惠券信息
			if (!couponLayout.isClickable()) {
				return;
			}
			couponText.setVisibility(View.VISIBLE);
			// Stored so refreshPriceDisplay can restore the count text when no voucher discount is
			// applied.
			voucherCount = items.size();
			if (items.size() > 0) {
				couponText.setText(new StringBuffer().append(items.size())
						.append("张券可用").toString());
			} else {
				couponText.setText("0张优惠券可用");
			}
		}
	}

	/**
	 * Reads the single object data.minus, which may be null; both an empty list and a null entry
	 * fall back to the undiscounted total.
	 */
	private class FirstOrderCallback extends JsonCallback<FirstOrderBean> {

		public FirstOrderCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String json, List<FirstOrderBean> items) {
			JSONObject data = JSON.parseObject(json);
			JSONObject contentObj = data.getJSONObject("data");
			items.add(contentObj.getObject("minus", FirstOrderBean.class));

		}

		@Override
		public void onItemsLoaded(List<FirstOrderBean> items) {
			if (items.size() == 0) {
				countText.setText(UiUtils.getFormattedString(
						R.string.home_price_unit, String.valueOf(totalPrice)));
				return;
			}
			firstOrder = items.get(0);
			if (firstOrder == null) {
				countText.setText(UiUtils.getFormattedString(
						R.string.home_price_unit, String.valueOf(totalPrice)));
				return;
			}
			// 比较金额
			if (totalPrice >= Double.valueOf(firstOrder.getAmount_min())) {
				// minusId is recorded even for payType 1 so that switching to payType 2 can show
				// the reduction; submitOrder drops it for payType 1. Example: total 50, amount_min
				// "30", discount "5" shows 45 under payType 2.
				minusId = firstOrder.getMinus_id();
				// payType 1 keeps the full price and does not show the reduction text.
				if (payType == 1) {
					countText.setText(UiUtils.getFormattedString(
							R.string.home_price_unit, String.valueOf(totalPrice)));
					return;
				}

				countText.setText(UiUtils.getFormattedString(
						R.string.home_price_unit, String.valueOf(MathUtils
								.subtract2(totalPrice,
										Double.valueOf(firstOrder
												.getDiscount())))));

				hasCouponText.setVisibility(View.VISIBLE);
				hasCouponText.setText(UiUtils.getFormattedString(
						R.string.home_order_submit_first_order,
						firstOrder.getDiscount()));
			} else {
				countText.setText(UiUtils.getFormattedString(
						R.string.home_price_unit, String.valueOf(totalPrice)));
			}

		}
	}

	/**
	 * Written by SubmitReceiver and refreshPriceDisplay. submitOrder reads it to decide whether
	 * voucherId is sent.
	 */
	private double discount = 0;

	/**
	 * Takes the voucher amount off the total only under payType 2: a total of 40 with a 5 voucher
	 * shows 35, and under payType 1 it shows 40. Then it chooses between the coupon count and the
	 * applied-discount texts.
	 */
	private void refreshPriceDisplay() {
		double original = totalPrice;
		discount = 0;
		switch (payType) {
		case 1:
			discount = 0;
			break;
		case 2:
			discount = voucherAmount;
			break;
		}
		double result = MathUtils.subtract2(original, discount);

		// With no discount, the coupon row shows the usable count from the last query, or is
		// hidden when there are none.
		if (discount == 0) {
			if (voucherCount > 0) {
				couponText.setVisibility(View.VISIBLE);
				couponText.setText(new StringBuffer().append(voucherCount)
						.append("张券可用").toString());
			} else {
				couponText.setVisibility(View.GONE);
			}
			hasCouponText.setVisibility(View.GONE);
		} else {
			couponText.setVisibility(View.VISIBLE);
			hasCouponText.setVisibility(View.VISIBLE);
			couponText.setText(UiUtils.getFormattedString(
					R.string.myinfo_coucher_count, String.valueOf(discount)));
			hasCouponText.setText(UiUtils.getFormattedString(
					R.string.home_order_submit_has_voucher,
					String.valueOf(discount)));
		}

		// Under payType 2 with no voucher but a first-order reduction, the reduced total is shown
		// and the method returns early, skipping the final total update.
		if (payType == 2) {
			if (discount == 0) {
				if (minusId == null) {
					hasCouponText.setVisibility(View.GONE);
				} else {
					if (firstOrder == null) {
						// do nothing;
					} else {
						countText.setText(UiUtils.getFormattedString(
								R.string.home_price_unit,
								String.valueOf(MathUtils.subtract2(totalPrice,
										Double.valueOf(firstOrder
												.getDiscount())))));
						hasCouponText.setVisibility(View.VISIBLE);
						hasCouponText.setText(UiUtils.getFormattedString(
								R.string.home_order_submit_first_order,
								firstOrder.getDiscount()));
						return;
					}
				}
			}
		}

		countText.setText(UiUtils.getFormattedString(R.string.home_price_unit,
				String.valueOf(result)));
	}

	/**
	 * Sends the order with the current selections; the loading indicator is hidden again on the
	 * address check, in onMessage and in onFinish.
	 */
	private void submitOrder() {
		showLoading();
		// discount is 0 under payType 1 or when no voucher applies, so no voucher id is sent then.
		if (discount == 0) {
			voucherId = null;
		}
		// Both coordinates are set only by showAddress, so this blocks submitting before an
		// address has loaded.
		if (TextUtils.isEmpty(addressX) || TextUtils.isEmpty(addressY)) {
			ToastUtils.showShortToast("请添加收货地址");
			hideLoading();
			return;
		}
		// The first-order reduction is sent only with payType 2.
		if (payType == 1) {
			if (minusId != null) {
				minusId = null;
			}
		}
		// The delivery time goes as its list index, and the cart is sent in two JSON forms built
		// by ShopingCar.
		ShopApi.createOrder(addressX, addressY, shopId, String.valueOf(payType),
				voucherId, minusId, String.valueOf(sendTimeIndex), addressId,
				remark, cart.toJsonRoot(), cart.toJsonChild(), new OrderSubmitCallback(
						context));
	}

	/**
	 * Reads the new order id from data.oId. On success it clears the cart, tells the home pages to
	 * refresh and moves on based on payType.
	 */
	private class OrderSubmitCallback extends JsonCallback<String> {

		public OrderSubmitCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String json, List<String> items) {
			JSONObject data = JSON.parseObject(json);
			JSONObject contentObj = data.getJSONObject("data");

			String orderId = contentObj.getString("oId");
			items.add(orderId);
		}

		@Override
		public void onItemsLoaded(List<String> items) {
			// parseJson adds exactly one entry, which may be null; TextUtils.isEmpty treats null
			// and "" alike.
			if (!TextUtils.isEmpty(items.get(0))) {
				ShopCartHolder.getCart().clear();
				if (source == 2) {
					BroadcastUtils.sendBroadcastAction(SubmitOrderFragment.this.context,
							HomeMenuFragment2.BROADCAST_REFRESH_DATA);
				}
				ShopCartHolder.getCart().clear();
				BroadcastUtils.sendBroadcastAction(SubmitOrderFragment.this.context,
						HomeFragment.REFRESH_CART_ACTION);
				hideLoading();
				// payType 2 opens the pay page with the order id. Otherwise it shows a toast,
				// closes the most recent stacked activity, opens the order detail and finishes
				// this activity.
				if (payType == 2) {
					ActivityLauncher.startOrderPay(SubmitOrderFragment.this.context, items.get(0), 1);
				} else {
					ToastUtils.showShortToast("下单成功");
					ActivityStack.getInstance().finishRecent(1);
					ActivityLauncher.startOrderDetail(SubmitOrderFragment.this.context, items.get(0), "");
					getActivity().finish();
				}
			} else {
				ToastUtils.showDebugToast("订单号为空");
			}

		}

		@Override
		public void onMessage(Context context, String msg) {
			hideLoading();
			if (!TextUtils.isEmpty(msg)) {
				if (msg.equals("ERR-CUS-0042")) {
					BroadcastUtils.sendBroadcastAction(SubmitOrderFragment.this.context,
							HomeFragment.CLEAR_CART_ACTION);
					ActivityStack.getInstance().finishRecent(1);
					getActivity().finish();
				}
			}
		}

		@Override
		public void onFinish() {
			hideLoading();
		}
	}

}
