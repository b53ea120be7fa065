/*
 * Opens the discount sale page from the home activity block and adds products with their plus
 * buttons. It checks that the cart total on the sale page and on home charges half price for the
 * second item, and that the cart page then lists both products.
 */
package cn.evranor.fruituser.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.ui.NewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The second-item-half-price sale, opened from the home activity block. */
@RunWith(RobolectricTestRunner.class)
public class CartTotalCallbackTest {

	@Test
	public void secondItemCostsHalfOnTheSaleHomeAndCart() {
		AppDriver.server();
		NewMainActivity main = HomeFragmentTest.launchMain();
		AppDriver.tap(main.findViewById(R.id.iv_new_activity_discountsale));
		Activity sale = AppDriver.next();
		assertTrue(AppDriver.texts(sale).containsAll(java.util.Arrays.asList("库尔勒香梨", "每日坚果礼盒")));
		plus(sale, "库尔勒香梨");
		plus(sale, "库尔勒香梨");
		// 9.90 + 4.95
		assertEquals("￥14", text(sale, R.id.tv_car_content));
		AppDriver.tap(sale.findViewById(R.id.ib_title_back_back));
		assertEquals("￥14", text(main, R.id.tv_home_car_content));
		// The sale page is reopened, and the cart added to earlier is kept.
		AppDriver.tap(main.findViewById(R.id.iv_new_activity_discountsale));
		sale = AppDriver.next();
		plus(sale, "每日坚果礼盒");
		assertEquals("￥73", text(sale, R.id.tv_car_content));
		AppDriver.tap(sale.findViewById(R.id.fl_car));
		List<String> cart = AppDriver.texts(AppDriver.next());
		assertTrue(cart.contains("库尔勒香梨"));
		assertTrue(cart.contains("每日坚果礼盒"));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void plus(Activity activity, String name) {
		View view = AppDriver.find(activity.getWindow().getDecorView(), name);
		// findViewById searches the whole subtree, so the climb stops at the first ancestor that
		// holds a plus control, which is the product's row.
		while (view.findViewById(R.id.anv_search_add_product) == null) {
			view = (View) view.getParent();
		}
		// Child 2 of the control is the plus button.
		AppDriver.tap(((ViewGroup) view.findViewById(R.id.anv_search_add_product)).getChildAt(2));
	}
}
