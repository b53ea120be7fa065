/*
 * Walks the SMS login from the 我的 tab, reading the sent code from the server's SMS log. It tries a
 * wrong code, then the right code with no location fix, then the right code again, after which the
 * stored uToken equals the server's. It then changes the token on the server so the next security
 * request is refused. The app must clear the login, open LoginFragment again, and refresh 我的 after
 * the second login. enterCode fills the code field and taps the login button.
 */
package cn.evranor.fruituser.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.ui.NewMainActivity;
import shopserver.ShopServer;

/** Login by SMS code from the 我的 tab, and the forced re-login of a security answer. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

	@Test
	public void logsInBySmsCodeAndIsLoggedOutByTheSecurityAnswer() {
		ShopServer server = AppDriver.server();
		Activity main = AppDriver.launch(NewMainActivity.class);
		AppDriver.tap(main, "我的");
		Activity login = AppDriver.next();
		((EditText) login.findViewById(R.id.et_login_phone)).setText(AppDriver.PHONE);
		AppDriver.tap(login, "获得验证码");
		// The code is taken from the server's SMS log, so the test never needs to know it ahead.
		String code = server.smsLog().get(0).getString("code");
		// Picks 111111 only when the sent code is 000000, so the entered code never matches.
		enterCode(login, code.equals("000000") ? "111111" : "000000");
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(PrefStore.getInstance().hasLogin());
		// no location fix: nothing is sent and the form shows again
		System.clearProperty("amap.location");
		enterCode(login, code);
		// The fix is restored right after this attempt, so the next enterCode can go through.
		System.setProperty("amap.location", AppDriver.LOCATION);
		assertEquals(View.GONE, ((LoginFragment) ((FragmentActivity) login).getSupportFragmentManager()
				.findFragmentById(R.id.fl_single_back_content)).pageView.getVisibility());
		assertFalse(PrefStore.getInstance().hasLogin());
		enterCode(login, code);
		assertTrue(login.isFinishing());
		// The stored uToken must be the one the server holds for this customer.
		assertEquals(server.customer(AppDriver.PHONE).getString("uToken"), PrefStore.getInstance().getLogin().getuToken());
		AppDriver.tap(main, "我的");
		// The 我的 tab shows the phone with its middle four digits masked.
		assertTrue(AppDriver.texts(main).contains("138****0000"));

		// logged in elsewhere: the next security request is refused, the login cleared, the login page opened
		server.customer(AppDriver.PHONE).put("uToken", "elsewhere");
		AppDriver.tap(main, "我的订单");
		Activity orders = AppDriver.next();
		// The orders page finishes on the refusal instead of staying open.
		assertTrue(orders.isFinishing());
		assertFalse(PrefStore.getInstance().hasLogin());
		assertTrue(AppDriver.texts(main).contains("登录/注册"));
		login = AppDriver.next();
		assertEquals(LoginFragment.class, ((FragmentActivity) login).getSupportFragmentManager()
				.findFragmentById(R.id.fl_single_back_content).getClass());
		// logging in again there refreshes the shown 我的 tab through the login broadcast
		((EditText) login.findViewById(R.id.et_login_phone)).setText(AppDriver.PHONE);
		AppDriver.tap(login, "获得验证码");
		// The second code sent is at index 1 of the SMS log.
		enterCode(login, server.smsLog().get(1).getString("code"));
		assertTrue(AppDriver.texts(main).contains("138****0000"));
	}

	private static void enterCode(Activity login, String code) {
		((EditText) login.findViewById(R.id.et_login_code)).setText(code);
		AppDriver.tap(login.findViewById(R.id.tv_login_login));
	}
}
