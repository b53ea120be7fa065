/*
 * Shows one order's details. initViews reads the order id from the host OrderDetailActivity, sets
 * the page view to state 0 and requests the order through ShopApi with an OrderDetailCallback. The
 * callback parses the "data" object into an OrderDetailBean, stores it in orderDetail and calls
 * showOrderDetail. showOrderDetail fills the text views and, through addProductViews, builds
 * product rows grouped by category inside goodsLayout. Clicking the page view makes
 * OrderDetailRetryListener repeat the same request with the shared orderId field.
 */
package cn.evranor.fruituser.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.adapter.ImageTextHolder;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.OrderDetailBean;
import cn.evranor.fruituser.bean.OrderDetailGoodBean;
import cn.evranor.fruituser.ui.OrderDetailActivity;
import cn.evranor.fruituser.utils.DateUtils;
import cn.evranor.fruituser.utils.MathUtils;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

/**********************************************************************
 *
 * 文件名称: OrderDetailFragment2.java<br>
 *
 * 功能描述: 订单详情2<br>
 *
 ***********************************************************************/
public class OrderDetailFragment2 extends BaseFragment {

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

	@d(a = R.id.tv_state_order_state_two)
	TextView stateText;

	@d(a = R.id.tv_state_detail_order_state_two)
	TextView stateDetailText;

	@d(a = R.id.tv_order_number_order_state_two)
	TextView orderNumberText;

	@d(a = R.id.tv_time_order_state_two)
	TextView timeText;

	@d(a = R.id.tv_products_price_order_state_two)
	TextView productsPriceText;

	@d(a = R.id.tv_trans_order_state_two)
	TextView transText;

	/**
	 * Set only by OrderDetailCallback.onItemsLoaded; showOrderDetail and addProductViews do
	 * nothing while it is null.
	 */
	private OrderDetailBean orderDetail;
	/**
	 * Package-private so OrderDetailRetryListener can resend the request with the same id.
	 */
	String orderId;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_order_detail_two, container, false);
		f_2.a(this, view);
		// The listeners set here dereference shopNameLayout and reorderText, so these fields must
		// already hold views once the call above returns.
		shopNameLayout.setOnClickListener(this);
		reorderText.setOnClickListener(this);
		return view;
	}

	@Override
	public void initViews() {
		// Casts the host activity, so this fragment works only inside OrderDetailActivity; any
		// other host throws ClassCastException.
		orderId = ((OrderDetailActivity) getActivity()).getOrderId();

		pageView.setState(0);
		pageView.setOnClickListener(new OrderDetailRetryListener(this));
		ShopApi.getOrderInfo(orderId, new OrderDetailCallback(context));
	}

	public void showOrderDetail() {
		if (orderDetail != null) {
			shopNameText.setText("购物清单");
			addProductViews();
			voucherText.setText(UiUtils.getFormattedString(R.string.yuan, orderDetail.getDiscount()));
			// The amount shown is computed by passing amount_total and discount to
			// MathUtils.subtract2. Double.valueOf throws NumberFormatException on a non-numeric
			// string, so both fields must be numeric, for example "30.5" and "5".
			countText.setText(UiUtils.getFormattedString(R.string.yuan, String.valueOf(MathUtils.subtract2(Double.valueOf(orderDetail.getAmount_total()), Double
					.valueOf(orderDetail.getDiscount())))));
			transText.setText(UiUtils.getFormattedString(R.string.yuan, orderDetail.getTrans_price()));
			// The products price passes amount_total and trans_price to subtract2 in the same way,
			// so trans_price must also be numeric.
			productsPriceText.setText(UiUtils.getFormattedString(R.string.yuan, String.valueOf(MathUtils.subtract2(Double.valueOf(orderDetail.getAmount_total()), Double
					.valueOf(orderDetail.getTrans_price())))));
			// TextUtils.isEmpty treats null and "" alike, so a missing remark hides shopText
			// instead of showing an empty formatted name.
			if(TextUtils.isEmpty(orderDetail.getRemark())){
				shopText.setVisibility(View.GONE);
			} else {
				shopText.setVisibility(View.VISIBLE);
				shopText.setText(UiUtils.getFormattedString(R.string.order_state2_shop_name, orderDetail.getRemark()));
			}
			truenameText.setText(UiUtils.getFormattedString(R.string.order_state2_truename, orderDetail.getTruename()));
			phoneText.setText(UiUtils.getFormattedString(R.string.order_state2_phone, orderDetail.getcTel()));
			// Town and address are joined with no separator.
			addressText.setText(UiUtils.getFormattedString(R.string.order_state2_address, orderDetail.getTown() + orderDetail.getAddress()));
			// Integer.valueOf throws on a non-numeric payment type. Codes 0 to 3 each get a fixed
			// label, and any other code leaves payTypeText as the layout set it.
			switch (Integer.valueOf(orderDetail.getPayment_type())) {
				case 0:
					payTypeText.setText(UiUtils.getFormattedString(R.string.order_state2_pay_type, "未支付"));
					break;
				case 1:
					payTypeText.setText(UiUtils.getFormattedString(R.string.order_state2_pay_type, "货到付款"));
					break;
				case 2:
					payTypeText.setText(UiUtils.getFormattedString(R.string.order_state2_pay_type, "微信支付"));
					break;
				case 3:
					payTypeText.setText(UiUtils.getFormattedString(R.string.order_state2_pay_type, "支付宝支付"));
					break;
			}

			sendTimeText.setVisibility(View.GONE);

			// Status and payment type together pick the state text. Status 2 splits on payment
			// type 0 versus greater than 0, and statuses 8 and 3 have their own texts. Every other
			// case, including status 2 with a negative payment type, shows the cancelled text with
			// an empty detail. For example, status "2" with payment "1" gives the order-placed
			// text.
			int orderState = Integer.valueOf(orderDetail.getStatus());
			int payState = Integer.valueOf(orderDetail.getPayment_type());
			if (orderState == 2 && payState == 0) {
				stateText.setText("新订单");
				stateDetailText.setText("请在20分钟内完成支付哦～");
			} else if (orderState == 2 && payState > 0) {
				stateText.setText("下单成功");
				stateDetailText.setText("商户正在为您紧张备货中～请稍后...");
			}else if(orderState == 8){
				stateText.setText("已发货");
				stateDetailText.setText("商户已出发啦～请耐心等待...");
			}else if(orderState == 3){
				stateText.setText("完成交易");
				stateDetailText.setText("感谢你购买水果1号的东西哦～好再来呀～～");
			}else {
				stateText.setText("已取消");
				stateDetailText.setText("");
			}

			orderNumberText.setText(UiUtils.getFormattedString(R.string.order_state2_order_name, orderDetail.getoId()));
			// The order time is multiplied by 1000 before being passed to
			// DateUtils.formatDateTime, so "1500000000" becomes 1500000000000; Long.valueOf throws
			// on a non-numeric value.
			timeText.setText(UiUtils.getFormattedString(R.string.order_state2_send_time,
					DateUtils.formatDateTime(Long.valueOf(orderDetail.getOrderTime()) * 1000)));

		}
	}

	/**
	 * 按分类添加商品，每个分类第一次出现时先添加分类标题和分隔线
	 */
	private void addProductViews() {
		if (orderDetail != null) {
			// One flag per category makes the heading and divider appear once, at the first
			// product of that category, even when categories are interleaved. Parent ids 1, 2, 1
			// produce: fruit heading, line, item, market heading, line, item, item.
			boolean eatAdded = false;
			boolean buyAdded = false;
			boolean marketAdded = false;
			boolean fruitAdded = false;

			for (OrderDetailGoodBean goodBean : orderDetail.getProduct_list()) {
				// Integer.valueOf throws on a non-numeric parent id. Ids other than 1 to 4 match
				// no case, so their row is still added but its name, number and price texts stay
				// unset.
				int Id = Integer.valueOf(goodBean.getParent_id());
				// The row is inflated before the switch but added only after it, which places any
				// new heading and divider above it.
				View itemView = UiUtils.inflate(context, R.layout.view_item_submit_product, goodsLayout);
				TextView nameText = (TextView) itemView.findViewById(R.id.tv_item_submit_name);
				TextView numberText = (TextView) itemView.findViewById(R.id.tv_item_submit_number);
				TextView priceText = (TextView) itemView.findViewById(R.id.tv_item_submit_unit_price);
				switch (Id) {
					case 1:
						if (!fruitAdded) {
							ImageTextHolder ImageTextHolder = new ImageTextHolder(context, goodsLayout);
							ImageTextHolder.setData("鲜果");
							ImageTextHolder.setImage(R.drawable.hd_fruit);
							goodsLayout.addView(ImageTextHolder.getItemView());

							View lineView = UiUtils.inflate(context, R.layout.view_line_10_main_gray, goodsLayout);
							goodsLayout.addView(lineView);

							nameText.setText(goodBean.getProduct_name());
							numberText.setText("x" + goodBean.getProduct_num());
							priceText.setText("￥" + goodBean.getTotal_price());
							fruitAdded = true;
						} else {
							nameText.setText(goodBean.getProduct_name());
							numberText.setText("x" + goodBean.getProduct_num());
							priceText.setText("￥" + goodBean.getTotal_price());
						}
						break;
					case 2:
						if (!marketAdded) {
							ImageTextHolder ImageTextHolder = new ImageTextHolder(context, goodsLayout);
							ImageTextHolder.setData("超市");
							ImageTextHolder.setImage(R.drawable.hd_market);
							goodsLayout.addView(ImageTextHolder.getItemView());

							View lineView = UiUtils.inflate(context, R.layout.view_line_10_main_gray, goodsLayout);
							goodsLayout.addView(lineView);

							nameText.setText(goodBean.getProduct_name());
							numberText.setText("x" + goodBean.getProduct_num());
							priceText.setText("￥" + goodBean.getTotal_price());
							marketAdded = true;
						} else {
							nameText.setText(goodBean.getProduct_name());
							numberText.setText("x" + goodBean.getProduct_num());
							priceText.setText("￥" + goodBean.getTotal_price());
						}
						break;

					case 3:
						if (!buyAdded) {
							ImageTextHolder ImageTextHolder = new ImageTextHolder(context, goodsLayout);
							ImageTextHolder.setData("代购");
							ImageTextHolder.setImage(R.drawable.hd_buy);
							goodsLayout.addView(ImageTextHolder.getItemView());

							View lineView = UiUtils.inflate(context, R.layout.view_line_10_main_gray, goodsLayout);
							goodsLayout.addView(lineView);

							nameText.setText(goodBean.getProduct_name());
							numberText.setText("x" + goodBean.getProduct_num());
							priceText.setText("￥" + goodBean.getTotal_price());
							buyAdded = true;
						} else {
							nameText.setText(goodBean.getProduct_name());
							numberText.setText("x" + goodBean.getProduct_num());
							priceText.setText("￥" + goodBean.getTotal_price());
						}
						break;
					case 4:
						if (!eatAdded) {
							ImageTextHolder ImageTextHolder = new ImageTextHolder(context, goodsLayout);
							ImageTextHolder.setData("饮品");
							ImageTextHolder.setImage(R.drawable.hd_eat);
							goodsLayout.addView(ImageTextHolder.getItemView());

							View lineView = UiUtils.inflate(context, R.layout.view_line_10_main_gray, goodsLayout);
							goodsLayout.addView(lineView);

							nameText.setText(goodBean.getProduct_name());
							numberText.setText("x" + goodBean.getProduct_num());
							priceText.setText("￥" + goodBean.getTotal_price());
							eatAdded = true;
						} else {
							nameText.setText(goodBean.getProduct_name());
							numberText.setText("x" + goodBean.getProduct_num());
							priceText.setText("￥" + goodBean.getTotal_price());
						}
						break;
				}
				// Views are only appended; nothing here removes earlier children of goodsLayout.
				goodsLayout.addView(itemView);
			}
		}
	}

	/**
	 * A non-static inner class, so it can write orderDetail and use pageView;
	 * OrderDetailRetryListener creates it with fragment.new.
	 */
	class OrderDetailCallback extends JsonCallback<OrderDetailBean> {

		public OrderDetailCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String result, List<OrderDetailBean> items) {
			// Only the "data" object is read; a null result adds nothing to items.
			OrderDetailBean orderDetail = JSON.parseObject(result).getObject("data", OrderDetailBean.class);
			if (orderDetail != null) {
				items.add(orderDetail);
			}
		}

		@Override
		public void onItemsLoaded(List<OrderDetailBean> items) {
			pageView.showContent();
			// Uses only the first parsed item, which parseJson adds at most once per response.
			orderDetail = items.get(0);
			showOrderDetail();
		}

		@Override
		public void onFinish() {
			// Chooses state 2 or 3 according to NetworkUtils.isNetworkAvailable at the moment this
			// runs.
			if (NetworkUtils.isNetworkAvailable(context)) {
				pageView.setState(2);
			} else {
				pageView.setState(3);
			}
		}

	}

}
