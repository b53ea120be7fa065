/*
 * Builds a cart by tapping the plus buttons of the home recommendations, then goes through the
 * cart to checkout. The first test tries both payment types, picks a second address, a delivery
 * time, a remark and a voucher, then posts. It checks every field of the order that the server
 * received, the emptied cart and the move to the pay page. The second test makes the shop
 * cash-only and checks that the first-order reduction disappears. Payment, address and voucher
 * choices all change what the checkout page shows before the order is sent.
 */
package cn.evranor.fruituser.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.ui.OrderPayActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** Checkout of a cart of an apple, two half-price pears and a drink with every choice the page offers, then the order on the server. */
@RunWith(RobolectricTestRunner.class)
public class SubmitOrderFragmentTest {

	@Test
	public void checkout() {
		ShopServer server = AppDriver.server();
		AppDriver.signIn(server);
		// A second, non-main address for the same customer, so the address list has 李四 to choose.
		server.state().getJSONArray("addresses").add(JSON.parseObject("{\"id\":\"2\",\"cId\":\"1001\",\"province\":\"浙江省\","
				+ "\"city\":\"杭州市\",\"town\":\"西湖区\",\"address\":\"文二路50号\",\"addX\":\"30.2790\",\"addY\":\"120.1500\","
				+ "\"truename\":\"李四\",\"cTel\":\"13900000000\",\"ismain\":\"0\"}"));
		// 红富士苹果 12.80, two 库尔勒香梨 9.90 the second one half price, and a drink, 鲜榨橙汁 12.00: 39.65
		Activity submit = checkoutOf(0, 4, 1, 1);
		// online pay: the first-order reduction of 3
		assertTrue(AppDriver.texts(submit).contains("首单立减3元"));
		// Online pay takes the 3 off 39.65.
		assertTrue(AppDriver.texts(submit).contains("￥36.65"));
		AppDriver.tap(submit, "货到付款");
		// Cash on delivery drops the reduction and shows the full 39.65.
		assertEquals("￥39.65", ((TextView) submit.findViewById(R.id.tv_submit_count)).getText().toString());
		AppDriver.tap(submit, "在线支付");
		assertTrue(AppDriver.texts(submit).contains("首单立减3元"));

		AppDriver.tap(submit.findViewById(R.id.rl_submit_address));
		MyOrderContentFragmentTest.row(AppDriver.next(), "李四");
		assertTrue(AppDriver.texts(submit).contains("收货人:李四"));

		AppDriver.tap(submit.findViewById(R.id.rl_submit_time));
		View time = AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "1小时后配送");
		((ListView) time.getParent()).performItemClick(time, 2, 2);
		// Lets the dialog's click handling finish before the page is read.
		AppDriver.settle();
		assertTrue(AppDriver.texts(submit).contains("1小时后配送"));

		AppDriver.tap(submit.findViewById(R.id.rl_submit_remark));
		Activity remark = AppDriver.next();
		((EditText) remark.findViewById(R.id.et_shop_order_remark)).setText("不要太熟的");
		AppDriver.tap(remark, "确定");

		AppDriver.tap(submit.findViewById(R.id.rl_submit_coucher));
		MyOrderContentFragmentTest.row(AppDriver.next(), "满20元减3元");
		assertTrue(AppDriver.texts(submit).contains("已优惠3.0元"));
		// With the voucher chosen the total is still 39.65 less 3.
		assertEquals("￥36.65", ((TextView) submit.findViewById(R.id.tv_submit_count)).getText().toString());

		AppDriver.tap(submit.findViewById(R.id.tv_submit_post));
		assertEquals(1, server.orders().size());
		JSONObject order = server.orders().get(0);
		assertEquals("0", order.getString("payment_type"));
		// The amount_total is 5.00 above the goods' 39.65.
		assertEquals("44.65", order.getString("amount_total"));
		assertEquals("3.00", order.getString("discount"));
		assertEquals("1", order.getString("coupon_id"));
		assertEquals("", order.getString("minus_id"));
		assertEquals("2", order.getString("address_id"));
		assertEquals("2", order.getString("expressStart"));
		assertEquals("不要太熟的", order.getString("remark"));
		// The pear line is 9.90 plus the half-price 4.95. The drink's parent_id is 4, the others'
		// is 1.
		assertEquals("[{\"product_id\":\"101\",\"product_name\":\"红富士苹果\",\"product_num\":\"1\",\"total_price\":\"12.80\",\"parent_id\":\"1\"},"
				+ "{\"product_id\":\"102\",\"product_name\":\"库尔勒香梨\",\"product_num\":\"2\",\"total_price\":\"14.85\",\"parent_id\":\"1\"},"
				+ "{\"product_id\":\"401\",\"product_name\":\"鲜榨橙汁\",\"product_num\":\"1\",\"total_price\":\"12.00\",\"parent_id\":\"4\"}]",
				order.getJSONArray("product_list").toJSONString());
		// Posting the order empties the shared cart.
		assertEquals(0, ShopCartHolder.getCart().getProducts().size());
		assertEquals(OrderPayActivity.class, AppDriver.next().getClass());
	}

	/** A shop with no online pay takes cash only, which never carries the first-order reduction. */
	@Test
	public void cashOnlyShopShowsNoReduction() {
		ShopServer server = AppDriver.server();
		// An empty bank_account on the first shop makes it cash-only. It is set before any page
		// loads the shop.
		server.state().getJSONArray("shops").getJSONObject(0).put("bank_account", "");
		AppDriver.signIn(server);
		// 红富士苹果 12.80 and two 库尔勒香梨 9.90, the second one half price: 27.65
		Activity submit = checkoutOf(0, 1, 1);
		assertEquals("￥27.65", ((TextView) submit.findViewById(R.id.tv_submit_count)).getText().toString());
		assertFalse(AppDriver.texts(submit).contains("首单立减3元"));
	}

	/** Adds one unit of each given home recommendation, in order, and goes from the cart to checkout. */
	private static Activity checkoutOf(int... rows) {
		Activity main = AppDriver.launch(NewMainActivity.class);
		ViewGroup recommend = (ViewGroup) main.findViewById(R.id.ll_home_recommend_layout);
		for (int row : rows) {
			// Child 2 of a row's add control is its plus button. Repeating an index adds another
			// unit, so 1, 1 gives two pears.
			AppDriver.tap(((ViewGroup) recommend.getChildAt(row).findViewById(R.id.anv_home_recommend_add)).getChildAt(2));
		}
		AppDriver.tap(main, "购物车");
		// The first next() is the cart page; its 去结算 opens the checkout page returned below.
		AppDriver.tap(AppDriver.next(), "去结算");
		return AppDriver.next();
	}
}
