/*
 * Opens the shop page from the home title bar's 店铺 button. The first test checks the shop's name,
 * hours and address, then the dial dialog and its dial intent. It also checks that claiming the
 * second voucher adds a coupon row to the server state. The second test shows that claiming while
 * signed out routes to the login page, and that a shop without a voucher offer hides the claim
 * button.
 */
package cn.evranor.fruituser.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.constant.ItemCache;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.ui.SingleBackActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import shopserver.ShopServer;

/** The shop's page from the home title bar: details, calling the shop, claiming its vouchers. */
@RunWith(RobolectricTestRunner.class)
public class ShopInfoFragmentTest {

	@Test
	public void shopDetailsCallAndClaimAVoucher() {
		ShopServer server = AppDriver.server();
		AppDriver.signIn(server);
		Activity shop = openShop();
		List<String> texts = AppDriver.texts(shop);
		// The texts are passed as the failure message, so a failed check shows everything the page
		// displayed.
		assertTrue(texts.toString(), texts.contains("鲜果小站（文三路店）"));
		assertTrue(texts.contains("08:00--22:00"));
		assertTrue(texts.contains("西湖区文三路88号"));

		AppDriver.tap(shop.findViewById(R.id.rl_shop_phone));
		Dialog dial = ShadowDialog.getLatestDialog();
		assertTrue(AppDriver.find(dial.getWindow().getDecorView(), "0571-88886666") != null);
		AppDriver.tap(AppDriver.find(dial.getWindow().getDecorView(), "拨打"));
		// The dialog's 拨打 starts the system dialler through the application, not through the shop
		// activity.
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel://0571-88886666", call.getDataString());

		AppDriver.tap(shop, "马上领券");
		Activity vouchers = AppDriver.next();
		// the first of the shop's two vouchers was claimed before
		assertEquals(1, Collections.frequency(AppDriver.texts(vouchers), "已领取"));
		AppDriver.tap(vouchers, "立即领取");
		assertEquals(2, Collections.frequency(AppDriver.texts(vouchers), "已领取"));
		// The new claim is the third entry of the server's coupons array, at index 2.
		JSONObject claimed = server.state().getJSONArray("coupons").getJSONObject(2);
		assertEquals("2", claimed.getString("coupon_id"));
		assertEquals("1001", claimed.getString("cId"));
		assertEquals("0", claimed.getString("use_flag"));
	}

	@Test
	public void claimingNeedsTheShopsOfferAndASignIn() {
		ShopServer server = AppDriver.server();
		// This test never signs in, so the claim routes to the login page.
		AppDriver.tap(openShop(), "马上领券");
		Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// The login page is the single-back activity carrying the LOGIN route id in its extra.
		assertEquals(PageRoute.LOGIN.getId(), login.getIntExtra(SingleBackActivity.TAG_EXTRA, -1));
		// a shop that offers no vouchers to claim
		server.state().getJSONArray("shops").getJSONObject(0).getJSONArray("activity").remove(1);
		// Cleared so that the next open reads the altered shop rather than a cached copy.
		ItemCache.getCache().clear();
		assertFalse(AppDriver.texts(openShop()).contains("马上领券"));
	}

	/** The shop's page through the home title bar's shop button. */
	private static Activity openShop() {
		// Every call launches a fresh main screen, so each open sees the server state as it is at
		// that moment.
		AppDriver.tap(AppDriver.launch(NewMainActivity.class), "店铺");
		return AppDriver.next();
	}
}
