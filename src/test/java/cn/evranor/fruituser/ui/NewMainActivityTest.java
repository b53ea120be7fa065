package cn.evranor.fruituser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.manager.ActivityStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import shopserver.ShopServer;

/**
 * The main screen: its four tabs, two of them behind the login, and back twice to exit.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMainActivityTest {

	@Before
	public void fresh() {
		// Tab pages and the activity stack are process-wide: drop those of earlier tests.
		ActivityStack.getInstance().getStack().clear();
	}

	@Test
	public void categoryAndMineTabsNeedLogin() {
		ShopServer server = AppDriver.server();
		NewMainActivity main = AppDriver.launch(NewMainActivity.class);
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.rg_main_navigation);
		assertTrue(AppDriver.texts(main).contains("推荐"));

		for (String tab : new String[] { "分类", "我的" }) {
			AppDriver.tap(main, tab);
			assertEquals(R.id.rb_main_nav0, tabs.getCheckedRadioButtonId());
			assertTrue(AppDriver.texts(main).contains("推荐"));
			Activity login = AppDriver.next();
			assertTrue(AppDriver.texts(login).toString(), AppDriver.texts(login).contains("登录"));
		}

		AppDriver.signIn(server);
		AppDriver.tap(main, "分类");
		assertTrue(AppDriver.texts(main).contains("苹果梨"));
		assertFalse(AppDriver.texts(main).contains("推荐"));
		AppDriver.tap(main, "我的");
		assertTrue(AppDriver.texts(main).contains("138****0000"));
		assertFalse(AppDriver.texts(main).contains("苹果梨"));
		AppDriver.tap(main, "拼团");
		assertTrue(AppDriver.texts(main).contains("分享返利"));
		assertFalse(AppDriver.texts(main).contains("138****0000"));
		AppDriver.tap(main, "首页");
		assertTrue(AppDriver.texts(main).contains("推荐"));
		assertFalse(AppDriver.texts(main).contains("分享返利"));
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() {
		AppDriver.server();
		NewMainActivity main = AppDriver.launch(NewMainActivity.class);
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new NoExit());
		try {
			back(main);
			assertEquals("再点击退出水果1号", ShadowToast.getTextOfLatestToast());
			AppDriver.wait(Duration.ofMillis(2100));
			back(main);
			assertFalse(main.isFinishing());
			assertEquals(2, ShadowToast.shownToastCount());
			AppDriver.wait(Duration.ofMillis(1500));
			back(main);
			assertTrue(main.isFinishing());
		} finally {
			System.setSecurityManager(previous);
		}
	}

	/** exitApp ends the process after finishing the activities: keep this JVM. */
	private static class NoExit extends SecurityManager {
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			throw new SecurityException("exit " + status);
		}
	}

	private static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
