package cn.evranor.fruituser.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.ui.NewMainActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

/** The category tab (behind the login) and a category's product pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuFragment2Test {

	@Test
	public void categoryTabOpensMenuPagesAndAddsToCart() {
		ShopServer server = AppDriver.server();
		AppDriver.signIn(server);
		NewMainActivity main = HomeFragmentTest.launchMain();
		AppDriver.tap(main, "分类");
		AppDriver.tap(main, "超市");
		tapRow(main, "粮油调味");
		Activity menu = AppDriver.next();
		AppDriver.wait(Duration.ofSeconds(1));
		// the second sub-category's page is shown; its tab leads to the first one
		assertNotNull(AppDriver.find(menu.findViewById(R.id.vp_home2_menu), "东北大米"));
		AppDriver.tap(menu, "休闲零食");
		AppDriver.wait(Duration.ofSeconds(1));
		View page = menu.findViewById(R.id.vp_home2_menu);
		// a dot flies from the "+" to the cart icon and is removed when it lands
		final int[] flown = new int[2];
		((ViewGroup) menu.findViewById(R.id.rl_back_point)).setOnHierarchyChangeListener(
				new ViewGroup.OnHierarchyChangeListener() {
					public void onChildViewAdded(View parent, View child) {
						flown[0]++;
					}

					public void onChildViewRemoved(View parent, View child) {
						flown[1]++;
					}
				});
		HomeFragmentTest.plus(page, "每日坚果礼盒");
		AppDriver.wait(Duration.ofSeconds(1));
		assertEquals("[1, 1]", Arrays.toString(flown));
		HomeFragmentTest.plus(page, "每日坚果礼盒");
		// the second unit of a second-half-price product costs half
		assertEquals("共￥88.5", text(menu, R.id.tv_home2_menu_shopcar));
		assertEquals("2", text(menu, R.id.tv_home2_menu_number));
		// the menu switcher: drinks, all their products in one grid
		AppDriver.tap(menu, "全部");
		AppDriver.tap(menu, "饮品");
		AppDriver.wait(Duration.ofSeconds(1));
		View all = menu.findViewById(R.id.gv_home_menu);
		assertTrue(all.isShown());
		HomeFragmentTest.plus(all, "鲜榨橙汁");
		assertEquals("共￥100.5", text(menu, R.id.tv_home2_menu_shopcar));
		AppDriver.tap(menu, "选好了");
		List<String> cart = AppDriver.texts(AppDriver.next());
		assertTrue(cart.containsAll(Arrays.asList("每日坚果礼盒", "鲜榨橙汁", "￥100.5")));
		// the nuts cost more now: the menu opened again totals the cart at the new price
		for (Object product : server.state().getJSONArray("products")) {
			if ("每日坚果礼盒".equals(((JSONObject) product).getString("product_name"))) {
				((JSONObject) product).put("unit_price", "60.00");
			}
		}
		tapRow(main, "粮油调味");
		Activity again = AppDriver.next();
		AppDriver.wait(Duration.ofSeconds(1));
		assertEquals("共￥102.0", text(again, R.id.tv_home2_menu_shopcar));
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps the list row that shows the text, as the list does on a tap. */
	static void tapRow(Activity activity, String text) {
		View row = AppDriver.find(activity.getWindow().getDecorView(), text);
		while (!(row.getParent() instanceof AdapterView)) {
			row = (View) row.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) row.getParent();
		int position = list.getPositionForView(row);
		list.performItemClick(row, position, list.getItemIdAtPosition(position));
		AppDriver.settle();
	}
}
