/*
 * Checks the home tab of NewMainActivity: what it loads, adding products from its grid to the
 * cart, and the auto-turning banner that leads to the group tab. launchMain is public static so
 * other tests open the main screen in the same way. The helper plus finds a product's "+" by
 * walking up from its name. HomeMenuFragment2Test reuses both.
 */
package cn.evranor.fruituser.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.constant.ItemCache;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.widget.MyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The home page of the nearest shop, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	/** Opens the main screen on the home tab and lets it load. */
	public static NewMainActivity launchMain() {
		NewMainActivity main = AppDriver.launch(NewMainActivity.class);
		// The one-second wait lets home finish loading before anything reads the screen.
		AppDriver.wait(Duration.ofSeconds(1));
		return main;
	}

	@Test
	public void browseHomeAddFromGridAndFollowGroupBanner() {
		// Only the server is started; home needs no login.
		AppDriver.server();
		NewMainActivity main = launchMain();
		View grid = main.findViewById(R.id.agv_home_prodcut);
		List<String> texts = AppDriver.texts(main);
		// recommendations, the activity block's countdown, the first category's grid
		assertTrue(texts.containsAll(Arrays.asList("推荐", "泰国山竹", "鲜果", "饮品")));
		assertTrue(((ViewGroup) main.findViewById(R.id.fl_home_counttime)).getChildCount() > 0);
		assertNotNull(AppDriver.find(grid, "海南香蕉"));
		// Switches the grid to the 超市 category and waits for it to load before its products are
		// tapped.
		AppDriver.tap(main, "超市");
		AppDriver.wait(Duration.ofSeconds(1));
		plus(grid, "原味薯片");
		// Two taps on the same product make one cart line with number 2, as checked below.
		plus(grid, "原味薯片");
		// the cart total in the title bar, in whole yuan
		TextView total = (TextView) main.findViewById(R.id.tv_home_car_content);
		assertTrue(total.isShown());
		assertEquals("￥15", total.getText().toString());
		assertEquals(2, ShopCartHolder.getCart().getProducts().getFirst().getNumber());
		// the banners turn every 5 s; the second one links to the group index: tab 1
		AppDriver.wait(Duration.ofSeconds(5));
		MyViewPager banners = (MyViewPager) main.findViewById(R.id.home_header_ivp);
		assertEquals(1, banners.getCurrentItem());
		// A down and an up at the same point, 50 ms apart, make a tap on the banner rather than a
		// swipe, so its link is followed.
		long now = SystemClock.uptimeMillis();
		banners.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		banners.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		AppDriver.settle();
		// The checked rb_main_nav1 shows the group tab is now the current one.
		assertTrue(((RadioButton) main.findViewById(R.id.rb_main_nav1)).isChecked());
		// the cart and shop bar belongs to home only
		View groupPage = ItemCache.getCache().get(1).getView();
		assertEquals(View.GONE, groupPage.findViewById(R.id.view_home_toptitle).getVisibility());
	}

	/** Taps the "+" of the product shown under the given name. */
	static void plus(View root, String name) {
		View view = AppDriver.find(root, name);
		// Walks up from the name until the view contains the quantity widget
		// anv_home2_product1_number.
		while (view.findViewById(R.id.anv_home2_product1_number) == null) {
			view = (View) view.getParent();
		}
		// The widget's child at index 2 is taken as the "+", so the widget must keep that child
		// order.
		AppDriver.tap(((ViewGroup) view.findViewById(R.id.anv_home2_product1_number)).getChildAt(2));
	}
}
