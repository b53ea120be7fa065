/*
 * Drives the panic-buying screen through a change of session. The test shifts the default time
 * zone so that the device clock reads half a minute before noon. It buys in the running morning
 * session up to its per-item limit, waits for the noon session to open and buys there, then checks
 * that both products reach the cart. The helpers locate a product's add control by climbing from
 * the view that shows its name. Because the default time zone is process-wide, it is restored
 * after every test.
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** Panic buying, its two sessions and the countdown from one to the next. */
@RunWith(RobolectricTestRunner.class)
public class PanicBuyingFragmentTest {

	/**
	 * Captured when the test instance is built, before the test changes the default, so that
	 * restoreZone can put the original back.
	 */
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void buyInTheMorningSessionThenTheNoonOneWhenItStarts() {
		AppDriver.server();
		NewMainActivity main = HomeFragmentTest.launchMain();
		// the phone's clock reads 11:59:30: the 8:00 session ends in half a minute
		long day = 24 * 3600 * 1000L;
		// floorMod gives the offset in [0, day) that carries the current instant to 11:59:30 on
		// the local clock.
		long offset = Math.floorMod((11 * 3600 + 59 * 60 + 30) * 1000L - System.currentTimeMillis(), day);
		// Offsets over twelve hours are folded to negative ones because only the time of day
		// matters. For example, an offset of 20 hours becomes -4 hours, which yields the same
		// local clock time.
		TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "T"));
		AppDriver.tap(main.findViewById(R.id.iv_new_activity_panicbuying));
		Activity panic = AppDriver.next();
		assertTrue(AppDriver.texts(panic).contains("8:00场 抢购中"));
		assertTrue(AppDriver.texts(panic).contains("限时疯狂抢购中"));
		plus(panic, "赣南脐橙");
		plus(panic, "赣南脐橙");
		// The third tap tests the per-item limit that the next assertion checks.
		plus(panic, "赣南脐橙");
		// two at most, at the flash price
		assertEquals(2, ShopCartHolder.getCart().getProducts().getFirst().getNumber());
		assertEquals("￥11", text(panic, R.id.tv_car_content));
		AppDriver.tap(panic, "12:00场 即将开始");
		// The noon session has not started yet, so its add control stays hidden.
		assertEquals(View.INVISIBLE, addOf(panic, "海南香蕉").getVisibility());
		// Thirty-five seconds carries the 11:59:30 clock past 12:00:00.
		AppDriver.wait(Duration.ofSeconds(35));
		assertTrue(AppDriver.texts(panic).contains("12:00场 抢购中"));
		plus(panic, "海南香蕉");
		assertEquals("￥14", text(panic, R.id.tv_car_content));
		AppDriver.tap(panic.findViewById(R.id.fl_car));
		Activity cart = AppDriver.next();
		assertTrue(AppDriver.texts(cart).contains("海南香蕉"));
		assertTrue(AppDriver.texts(cart).contains("赣南脐橙"));
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static ViewGroup addOf(Activity activity, String name) {
		View view = AppDriver.find(activity.getWindow().getDecorView(), name);
		// Climbs the parent chain until an ancestor contains an add control, so the control
		// returned belongs to the same row as the name.
		while (view.findViewById(R.id.anv_search_add_product) == null) {
			view = (View) view.getParent();
		}
		return (ViewGroup) view.findViewById(R.id.anv_search_add_product);
	}

	private static void plus(Activity activity, String name) {
		// Child 2 of the add control is the plus button. Three taps on it gave a count of 2 above.
		AppDriver.tap(addOf(activity, name).getChildAt(2));
	}
}
