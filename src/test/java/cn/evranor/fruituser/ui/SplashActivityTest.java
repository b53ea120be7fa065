package cn.evranor.fruituser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.constant.ItemCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start: the splash, the guide on the first start only, then the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void firstStartShowsTheGuideThenMainAndLaterStartsGoStraightToMain() {
		AppDriver.server();
		SplashActivity splash = AppDriver.launch(SplashActivity.class);
		AppDriver.wait(Duration.ofSeconds(1));
		ViewPager guide = (ViewPager) splash.findViewById(R.id.vp_splash);
		assertEquals(View.VISIBLE, guide.getVisibility());
		assertEquals(View.GONE, splash.findViewById(R.id.iv_splash).getVisibility());
		assertEquals(3, guide.getAdapter().getCount());

		// Leaving the last page before the half second is up stays in the guide.
		guide.setCurrentItem(1);
		guide.setCurrentItem(2);
		AppDriver.wait(Duration.ofMillis(300));
		guide.setCurrentItem(1);
		AppDriver.wait(Duration.ofSeconds(1));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
		assertFalse(splash.isFinishing());

		guide.setCurrentItem(2);
		AppDriver.wait(Duration.ofMillis(500));
		assertTrue(splash.isFinishing());
		NewMainActivity main = AppDriver.next();
		assertTrue(AppDriver.texts(main).contains("推荐"));

		ItemCache.getCache().clear();
		SplashActivity again = AppDriver.launch(SplashActivity.class);
		AppDriver.wait(Duration.ofSeconds(1));
		assertTrue(again.isFinishing());
		assertEquals(View.GONE, again.findViewById(R.id.vp_splash).getVisibility());
		assertTrue(AppDriver.next() instanceof NewMainActivity);
	}
}
