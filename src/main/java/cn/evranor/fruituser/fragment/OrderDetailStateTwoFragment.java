/*
 * Shows the details of a single order passed in through the constructor: the shop name, one row
 * per product, the voucher, the net amount, the contact and address, a payment type label and the
 * send time. Clicking the shop name opens that shop. The reorder action rebuilds a ShopingCar from
 * the order's products and stores it in the application's cache bundle under a key tied to the
 * shop id. It then opens the same shop and finishes the current activity. Every fill and click
 * path is guarded on order, so an instance built with the no-arg constructor shows empty views and
 * ignores clicks.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.OrderDetailBean;
import cn.evranor.fruituser.bean.OrderDetailGoodBean;
import cn.evranor.fruituser.bean.ProductBean;
import cn.evranor.fruituser.cls.ShopingCar;
import cn.evranor.fruituser.utils.PageNavigator;
import cn.evranor.fruituser.utils.PriceUtils;
import cn.evranor.fruituser.utils.ResourceUtils;
import cn.evranor.fruituser.utils.TimeUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

/**订单详情（状态二）的视图*/
public class OrderDetailStateTwoFragment extends BaseFragment {
	@d(a = R.id.rl_shop_name_order_state_two)
	RelativeLayout shopNameLayout;
	@d(a = R.id.tv_shop_name_order_state_two)
	TextView shopNameText;

	@d(a = R.id.ll_goods_order_state_two)
	LinearLayout goodsLayout;
	@d(a = R.id.tv_has_vouche_order_state_two)
	TextView voucherText;
	@d(a = R.id.tv_count_order_state_two)
	TextView countText;
	@d(a = R.id.tv_shop_order_state_two)
	TextView shopText;
	@d(a = R.id.tv_truename_order_state_two)
	TextView truenameText;
	@d(a = R.id.tv_phone_order_state_two)
	TextView phoneText;
	@d(a = R.id.tv_address_order_state_two)
	TextView addressText;
	@d(a = R.id.tv_pay_type_order_state_two)
	TextView payTypeText;
	@d(a = R.id.tv_send_time_order_state_two)
	TextView sendTimeText;
	@d(a = R.id.tv_reorder_order_state_two)
	TextView reorderText;

	/**
	 * Set only by the one-argument constructor; while it is null, initData, fillProducts, reorder
	 * and onClick all do nothing.
	 */
	private OrderDetailBean order;

	public OrderDetailStateTwoFragment() {
		super();
	}

	/**传入订单详细信息*/
	public OrderDetailStateTwoFragment(OrderDetailBean order) {
		super();
		this.order = order;
	}

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_order_detail_two,
				container, false);
		f_2.a(this, view);
		// Both listeners go to this fragment's onClick, which dispatches on the clicked view's id.
		shopNameLayout.setOnClickListener(this);
		reorderText.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {
		// Clicks are ignored when no order was supplied, because both branches need the order's
		// shop id or product list.
		if (order != null) {
			switch (v.getId()) {
			case R.id.tv_reorder_order_state_two:
				reorder();
				break;
			case R.id.rl_shop_name_order_state_two:
				// Opens the order's shop and finishes the current activity, so Back does not
				// return to this detail screen.
				PageNavigator.showShop(getActivity(), order.getsId());
				getActivity().finish();
				break;
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initData writes into the views, so it must run after createContentView has inflated the
		// layout.
		initData();
	}

	@Override
	protected void initData() {
		if (order != null) {
			shopNameText.setText(order.getShopName());
			fillProducts();
			voucherText.setText(ResourceUtils.getString(
					R.string.order_state2_has_vouche, order.getDiscount()));
			// The amount shown is PriceUtils.subtract applied to the total and the discount. Both
			// come as strings parsed with Double.valueOf, so a non-numeric value throws
			// NumberFormatException here.
			countText.setText(ResourceUtils.getString(
					R.string.order_state2_count,
					String.valueOf(PriceUtils.subtract(
							Double.valueOf(order.getAmount_total()),
							Double.valueOf(order.getDiscount())))));
			shopText.setText(ResourceUtils.getString(
					R.string.order_state2_shop_name, order.getShopName()));
			truenameText.setText(ResourceUtils.getString(
					R.string.order_state2_truename, order.getTruename()));
			phoneText.setText(ResourceUtils.getString(
					R.string.order_state2_phone, order.getcTel()));
			// Town and address are joined with no separator between them.
			addressText.setText(ResourceUtils.getString(
					R.string.order_state2_address, order.getTown()
							+ order.getAddress()));
			// Maps the payment type code to a label: 0 unpaid, 1 cash on delivery, 2 WeChat Pay, 3
			// Alipay. Any other code leaves payTypeText untouched.
			switch (Integer.valueOf(order.getPayment_type())) {
			case 0:
				payTypeText.setText(ResourceUtils.getString(
						R.string.order_state2_pay_type, "未支付"));
				break;
			case 1:
				payTypeText.setText(ResourceUtils.getString(
						R.string.order_state2_pay_type, "货到付款"));
				break;
			case 2:
				payTypeText.setText(ResourceUtils.getString(
						R.string.order_state2_pay_type, "微信支付"));
				break;
			case 3:
				payTypeText.setText(ResourceUtils.getString(
						R.string.order_state2_pay_type, "支付宝支付"));
				break;
			}
			// orderTime holds seconds and is multiplied by 1000 to give milliseconds for
			// formatTime; for example 1500000000 becomes 1500000000000.
			sendTimeText.setText(ResourceUtils.getString(
					R.string.order_state2_send_time,
					TimeUtils.formatTime(Long.valueOf(order.getOrderTime()) * 1000L)));
		}
	}

	/**填充订单商品信息*/
	private void fillProducts() {
		// Each product gets a freshly inflated row that is appended to goodsLayout. Rows are only
		// added, never removed, so each call adds another full set.
		if (order != null) {
			List<OrderDetailGoodBean> products = order.getProduct_list();
			for (OrderDetailGoodBean good : products) {
				View pdtView = ResourceUtils
						.inflate(R.layout.view_item_submit_product);
				TextView name = (TextView) pdtView
						.findViewById(R.id.tv_item_submit_name);
				TextView num = (TextView) pdtView
						.findViewById(R.id.tv_item_submit_number);
				TextView price = (TextView) pdtView
						.findViewById(R.id.tv_item_submit_unit_price);
				name.setText(good.getProduct_name());
				num.setText("x" + good.getProduct_num());
				price.setText("￥" + good.getTotal_price());
				goodsLayout.addView(pdtView);
			}
		}
	}

	/**去购物车下单*/
	private void reorder() {
		if (order != null) {
			showLoading();
			// The new cart holds only product id and quantity for each line; prices and names are
			// not copied from the order.
			ShopingCar car = new ShopingCar();
			List<OrderDetailGoodBean> products = order.getProduct_list();
			for (OrderDetailGoodBean good : products) {
				ProductBean bean = new ProductBean();
				bean.setProduct_id(good.getProduct_id());
				bean.setNumber(good.getProduct_num());
				// productCount is the sum of all quantities; for example, products with quantities
				// "2" and "3" give 5. Each quantity string is parsed with Integer.valueOf.
				car.productCount += Integer.valueOf(good.getProduct_num());
				car.addProduct(bean);
			}
			Bundle carBundle = BaseApplication.getCacheBundle();
			// The key carries the shop id, so each shop has its own cached cart entry, and a
			// reorder replaces any cart already stored for that shop.
			carBundle.putParcelable("shopingcarserializablekey"
					+ order.getsId(), car);
			// Everything between showLoading and hideLoading runs synchronously on this thread, so
			// the indicator is shown only briefly.
			hideLoading();
			PageNavigator.showShop(getActivity(), order.getsId());
			getActivity().finish();
		}
	}
}
