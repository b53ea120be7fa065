/*
 * Covers the ways to set the delivery place from the home title: a keyword tip, locating again,
 * one of my addresses, and retrying without a fix. Each test opens the location page by tapping
 * the located street on home and picks a place. It then checks that the page finished, that home's
 * first text is the new place, and that the products or the no-service page follow. The
 * amap.location system property sets the fix the locate step returns. Tests change or clear it and
 * restore AppDriver.LOCATION where later steps need a fix.
 */
package cn.evranor.fruituser.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.ui.NewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shopserver.ShopServer;

/** Choosing the delivery place from the home title, after which home reloads for it. */
@RunWith(RobolectricTestRunner.class)
public class LocationFragmentTest {

	@Test
	public void typedKeywordTipBecomesTheDeliveryPlace() {
		AppDriver.server();
		Activity main = AppDriver.launch(NewMainActivity.class);
		Activity location = openLocation(main);
		((EditText) location.findViewById(R.id.et_location)).setText("武林");
		// Settling lets the tips for the typed keyword fill lv_location before a row is tapped.
		AppDriver.settle();
		tapRow(location, R.id.lv_location, "武林广场");
		assertTrue(location.isFinishing());
		AppDriver.settle();
		List<String> home = AppDriver.texts(main);
		// The home title is the first text on screen and now names the chosen tip.
		assertEquals("武林广场", home.get(0));
		assertTrue(home.contains("红富士苹果"));
		// the reloaded home shows one sale countdown, not the old one as well
		assertEquals(1, ((ViewGroup) main.findViewById(R.id.fl_home_counttime)).getChildCount());
		// The chosen place is also stored, so the saved latitude is the tip's, as the string
		// 30.2741.
		assertEquals("30.2741", PrefStore.getInstance().getLocation().getLatitude());
	}

	@Test
	public void locatingAgainMovesHomeToTheNewFix() {
		AppDriver.server();
		Activity main = AppDriver.launch(NewMainActivity.class);
		Activity location = openLocation(main);
		// The new fix begins with latitude and longitude and ends with the street name home then
		// shows.
		System.setProperty("amap.location", "31.2304,121.4737,上海市,上海市,021,人民广场");
		AppDriver.tap(location, "定位到当前位置");
		assertTrue(location.isFinishing());
		AppDriver.settle();
		List<String> home = AppDriver.texts(main);
		assertEquals("人民广场", home.get(0));
		// no shop delivers there: the no-service page covers the old shop's products
		assertTrue(home.contains(main.getString(R.string.home_no_service)));
		// 店铺 is gone too, so no part of the old shop stays on home.
		assertFalse(home.contains("店铺"));
	}

	@Test
	public void oneOfMyAddressesBecomesTheDeliveryPlace() {
		ShopServer server = AppDriver.server();
		AppDriver.signIn(server);
		Activity main = AppDriver.launch(NewMainActivity.class);
		Activity location = openLocation(main);
		// 张三 names an address of the signed-in customer; tapping it picks that address.
		AppDriver.tap(location, "张三");
		assertTrue(location.isFinishing());
		AppDriver.settle();
		List<String> home = AppDriver.texts(main);
		assertEquals("西湖区", home.get(0));
		assertTrue(home.contains("红富士苹果"));
		// The stored latitude is the address's own, kept with its six decimals.
		assertEquals("30.280000", PrefStore.getInstance().getLocation().getLatitude());
	}

	@Test
	public void withoutAFixBothPagesOfferToLocateAgain() {
		AppDriver.server();
		// With the property cleared there is no fix, so home offers 手动定位 instead of a street.
		System.clearProperty("amap.location");
		Activity main = AppDriver.launch(NewMainActivity.class);
		AppDriver.tap(main, "手动定位");
		Activity location = AppDriver.next();
		AppDriver.tap(location, "定位到当前位置");
		// Locating with no fix keeps the page open.
		assertFalse(location.isFinishing());
		// The fix is restored before 重新定位, which then succeeds and closes the page.
		System.setProperty("amap.location", AppDriver.LOCATION);
		AppDriver.tap(location, "重新定位");
		assertTrue(location.isFinishing());
		AppDriver.settle();
		List<String> home = AppDriver.texts(main);
		assertEquals("文三路", home.get(0));
		assertTrue(home.contains("红富士苹果"));
	}

	/** Taps the home title, which shows the located street, and opens the location page. */
	private static Activity openLocation(Activity main) {
		AppDriver.tap(main, "文三路");
		return AppDriver.next();
	}

	/** Taps the list row that shows the text, as a finger on a ListView row does. */
	static void tapRow(Activity activity, int listId, String text) {
		ListView list = (ListView) activity.findViewById(listId);
		// Only the rows the ListView has laid out are searched; the child index plus
		// getFirstVisiblePosition gives the adapter position, e.g. child 1 with first visible 3 is
		// position 4.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppDriver.find(list.getChildAt(i), text) != null) {
				int position = list.getFirstVisiblePosition() + i;
				list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
				AppDriver.settle();
				return;
			}
		}
		// Fails with the missing text when no laid-out row shows it.
		throw new AssertionError("no row shows \"" + text + "\"");
	}
}
