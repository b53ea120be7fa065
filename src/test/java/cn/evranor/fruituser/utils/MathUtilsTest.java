package cn.evranor.fruituser.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.cls.ShopingCar;
import cn.evranor.fruituser.manager.ShopCartHolder;
import shopserver.ShopServer;

/**
 * The price arithmetic on the cart page: totals and the gap to the shop's starting price are
 * computed in decimal (in doubles 12.8 + 9.9 is 22.700000000000003 and 20 - 12.8 is 7.199999999999999),
 * from the whole cart when the page opens and step by step on a row's - and +.
 */
@RunWith(RobolectricTestRunner.class)
public class MathUtilsTest {

	@Test
	public void cartTotalAndGapToTheStartingPriceAreExactDecimals() {
		ShopServer server = AppDriver.server();
		JSONObject shop = server.state().getJSONArray("shops").getJSONObject(0);
		BaseApplication.getGlobalBundle().putString(ShopingCar.KEY_SHOP_START_PRICE, shop.getString("start_price"));
		ShopingCar cart = ShopCartHolder.getCart();
		cart.clear();
		cart.putProduct(product(server, 0));
		cart.putProduct(product(server, 1));
		ActivityLauncher.startShopCar(Robolectric.buildActivity(Activity.class).setup().get(), 1);
		Activity page = AppDriver.next();
		TextView total = (TextView) page.findViewById(R.id.tv_submit_amount);
		TextView submit = (TextView) page.findViewById(R.id.tv_submit_submit);
		assertEquals("￥22.7", total.getText().toString());
		assertEquals("去结算", submit.getText().toString());

		AppDriver.tap(numberView(page).getChildAt(0)); // the apple's -: 22.7 - 12.8
		assertEquals("￥9.9", total.getText().toString());
		assertEquals("还差10.1起送", submit.getText().toString());
		AppDriver.tap(numberView(page).getChildAt(2)); // the pear's +: the second one at half price, 9.9 + 4.95
		assertEquals("￥14.85", total.getText().toString());
		assertEquals("还差5.15起送", submit.getText().toString());
		cart.clear();
	}

	/** A seeded product (12.80 apple, 9.90 pear at half price from the second) as one in the cart. */
	private static HomeProductBean product(ShopServer server, int index) {
		HomeProductBean product = server.state().getJSONArray("products").getJSONObject(index).toJavaObject(HomeProductBean.class);
		product.setNumber(1);
		return product;
	}

	/** The - / count / + view of the cart's first row. */
	private static ViewGroup numberView(Activity page) {
		ListView list = (ListView) page.findViewById(R.id.lv_submit_listview);
		return (ViewGroup) list.getChildAt(0).findViewById(R.id.cnv_shopcar_product_item_number);
	}
}
