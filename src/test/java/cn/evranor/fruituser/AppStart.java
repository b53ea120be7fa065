/*
 * Runs the app's start path under Robolectric with native graphics, so the screens really render.
 * It goes through the splash, each of the three guide pages, and then the activity the app starts
 * next. Every step saves a numbered PNG and prints the visible texts.
 */
package cn.evranor.fruituser;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import cn.evranor.fruituser.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/**
 * The start (README): runs the program in its host, Robolectric, with the shop server stand-in:
 * launches the launcher activity, follows the splash and the first-start guide into the main screen,
 * saves a PNG of each screen into target/screens and prints the texts it shows. Not a test: run it
 * with {@code mvn -B test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	private int shot;

	@Test
	public void start() throws Exception {
		AppDriver.server();
		SplashActivity splash = AppDriver.launch(SplashActivity.class);
		show(splash, "splash");
		AppDriver.wait(Duration.ofSeconds(1));
		ViewPager guide = (ViewPager) splash.findViewById(R.id.vp_splash);
		for (int page = 0; page < 3; page++) {
			// No smooth scroll, so the page is in place as soon as the looper settles.
			guide.setCurrentItem(page, false);
			AppDriver.settle();
			show(splash, "guide" + (page + 1));
		}
		AppDriver.wait(Duration.ofSeconds(1));
		// Fails if no activity has been started by this point.
		Activity main = AppDriver.next();
		AppDriver.wait(Duration.ofSeconds(2));
		show(main, "main");
	}

	private void show(Activity activity, String name) throws Exception {
		// The counter gives ordered names (01-splash, 02-guide1 through 04-guide3, 05-main) under
		// target/screens, relative to the working directory.
		File file = new File("target/screens", String.format("%02d-%s.png", ++shot, name));
		AppDriver.screenshot(activity, file);
		System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")");
		System.out.println(AppDriver.texts(activity));
	}
}
