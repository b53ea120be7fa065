/*
 * Exercises the shopping cart through the UI. Products are added with the plus button of the home
 * recommend rows or of the category menu page. Counts are changed with a cart row's count control,
 * whose child 0 lowers the count and child 2 raises it. Totals are checked on the cart page, on
 * the menu page's cart bar and on home. The cart itself is read from ShopCartHolder, so a change
 * made on one page must show on the others.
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
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.utils.ActivityLauncher;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The cart, filled from a product list, counts changed in the cart, cleared. */
@RunWith(RobolectricTestRunner.class)
public class CartSubmitFragmentTest {

	@Test
	public void addChangeAndClear() {
		AppDriver.server();
		Activity main = AppDriver.launch(NewMainActivity.class);
		// 红富士苹果 12.80, and 库尔勒香梨 9.90 whose second one is half price
		ViewGroup recommend = (ViewGroup) main.findViewById(R.id.ll_home_recommend_layout);
		AppDriver.tap(((ViewGroup) recommend.getChildAt(0).findViewById(R.id.anv_home_recommend_add)).getChildAt(2));
		AppDriver.tap(((ViewGroup) recommend.getChildAt(1).findViewById(R.id.anv_home_recommend_add)).getChildAt(2));
		// 12.80 + 9.90 = 22.70, and home shows only the whole yuan.
		assertTrue(AppDriver.texts(main).contains("￥22"));
		AppDriver.tap(main, "购物车");
		Activity cart = AppDriver.next();
		// The cart shows the same 22.70 without its trailing zero.
		assertEquals("￥22.7", text(cart, R.id.tv_submit_amount));
		assertEquals("去结算", text(cart, R.id.tv_submit_submit));

		// the apple down to none leaves the pear's row alone, under one header
		AppDriver.tap(((ViewGroup) cart.findViewById(R.id.cnv_shopcar_product_item_number)).getChildAt(0));
		assertEquals("￥9.9", text(cart, R.id.tv_submit_amount));
		// The shortfall is counted from 20: 20 − 9.90 = 10.1.
		assertEquals("还差10.1起送", text(cart, R.id.tv_submit_submit));
		assertEquals(Arrays.asList("购物车", "清空购物车", "鲜果", "第二件半价", "库尔勒香梨", "500g", "￥9.90", "1", "合计:", "￥9.9",
				"还差10.1起送"), AppDriver.texts(cart));

		ViewGroup number = (ViewGroup) cart.findViewById(R.id.cnv_shopcar_product_item_number);
		AppDriver.tap(number.getChildAt(2));
		AppDriver.tap(number.getChildAt(2));
		// Three pears cost 9.90 + 4.95 + 9.90 = 24.75, so only the second pear is half price.
		assertEquals("￥24.75", text(cart, R.id.tv_submit_amount));
		assertEquals("去结算", text(cart, R.id.tv_submit_submit));
		AppDriver.tap(number.getChildAt(0));
		// Two pears cost 9.90 + 4.95 = 14.85, which is 5.15 short of 20.
		assertEquals("￥14.85", text(cart, R.id.tv_submit_amount));
		assertEquals("还差5.15起送", text(cart, R.id.tv_submit_submit));
		// The cart holds one product with a number of 2, and its count agrees.
		assertEquals(1, ShopCartHolder.getCart().getProducts().size());
		assertEquals(2, ShopCartHolder.getCart().getProducts().get(0).getNumber());
		assertEquals(2, ShopCartHolder.getCart().count);

		// reopened with the apple again, the half-price line is totalled afresh; − keeps it to the fen
		AppDriver.tap(cart.findViewById(R.id.ib_title_back_back));
		// The apple is added from home after the cart page was closed.
		AppDriver.tap(((ViewGroup) recommend.getChildAt(0).findViewById(R.id.anv_home_recommend_add)).getChildAt(2));
		AppDriver.tap(main, "购物车");
		cart = AppDriver.next();
		// 12.80 + 14.85 = 27.65, with the pear line's half price totalled again.
		assertEquals("￥27.65", text(cart, R.id.tv_submit_amount));
		AppDriver.tap(number(cart, "红富士苹果").getChildAt(0));
		// Removing the apple gives back exactly 14.85, with no rounding drift.
		assertEquals("￥14.85", text(cart, R.id.tv_submit_amount));
		assertEquals("还差5.15起送", text(cart, R.id.tv_submit_submit));

		AppDriver.tap(cart, "清空购物车");
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// The clear is confirmed in the dialog, which empties the cart, closes the page and zeroes
		// home's total.
		AppDriver.tap(AppDriver.find(dialog, "确定"));
		assertTrue(cart.isFinishing());
		assertEquals(0, ShopCartHolder.getCart().getProducts().size());
		assertTrue(AppDriver.texts(main).contains("￥0"));
	}

	/**
	 * The cart opened from a category's menu page: a count changed in the cart goes back to the menu
	 * page's cart bar and on to home, totalled by the promotion rule to the cent.
	 */
	@Test
	public void cartFromMenuPage() {
		AppDriver.server();
		Activity main = AppDriver.launch(NewMainActivity.class);
		// Opens the menu page of category 1 directly, not by tapping.
		ActivityLauncher.startHomeMenu(main, 1, "鲜果");
		Activity menu = AppDriver.next();
		add(menu, "红富士苹果");
		for (int i = 0; i < 3; i++) {
			add(menu, "库尔勒香梨");
		}
		// One apple and three pears: 12.80 + 9.90 + 4.95 + 9.90 = 37.55.
		assertEquals("共￥37.55", text(menu, R.id.tv_home2_menu_shopcar));
		AppDriver.tap(menu, "选好了");
		Activity cart = AppDriver.next();
		AppDriver.tap(number(cart, "库尔勒香梨").getChildAt(0));
		// One pear fewer: 12.80 + 9.90 + 4.95 = 27.65.
		assertEquals("￥27.65", text(cart, R.id.tv_submit_amount));
		AppDriver.tap(cart.findViewById(R.id.ib_title_back_back));
		// The menu page shows three items, one apple and two pears, after returning from the cart.
		assertEquals("3", text(menu, R.id.tv_home2_menu_number));
		assertEquals("共￥27.65", text(menu, R.id.tv_home2_menu_shopcar));
		AppDriver.tap(menu.findViewById(R.id.ib_title_back_back));
		// Home shows the whole yuan of 27.65.
		assertTrue(AppDriver.texts(main).contains("￥27"));
	}

	/** The count control of the cart row that shows the name. */
	private static ViewGroup number(Activity cart, String name) {
		// Climbs from the name's view to the ancestor that is a direct child of the list view,
		// which is the row.
		View row = AppDriver.find(cart.getWindow().getDecorView(), name);
		while (row.getParent() != cart.findViewById(R.id.lv_submit_listview)) {
			row = (View) row.getParent();
		}
		return (ViewGroup) row.findViewById(R.id.cnv_shopcar_product_item_number);
	}

	/** Taps the plus of the first product on the menu page that shows the name. */
	private static void add(Activity menu, String name) {
		View row = AppDriver.find(menu.getWindow().getDecorView(), name);
		// Climbs until the product row id. AppDriver.find decides which matching text is used.
		while (row.getId() != R.id.ll_home2_product1) {
			row = (View) row.getParent();
		}
		AppDriver.tap(((ViewGroup) row.findViewById(R.id.anv_home2_product1_number)).getChildAt(2));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
