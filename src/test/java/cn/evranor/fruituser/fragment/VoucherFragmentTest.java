/*
 * Tests the voucher page two ways. Opened from 我的, it lists the customer's vouchers with the used
 * ones marked, and a row tap shows the voucher's description dialog. Opened through the route with
 * a cart total and a shop, as the checkout does, a tap on a voucher that has expired or is marked
 * used must neither close the page nor send the selection broadcast.
 */
package cn.evranor.fruituser.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.bean.VoucherBean;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.utils.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import shopserver.ShopServer;

/** My vouchers, and the voucher page in the selection mode the checkout opens it in. */
@RunWith(RobolectricTestRunner.class)
public class VoucherFragmentTest {

	@Test
	public void myVouchersListAndDescription() {
		ShopServer server = AppDriver.server();
		AppDriver.signIn(server);
		Activity main = AppDriver.launch(NewMainActivity.class);
		AppDriver.tap(main, "我的");
		AppDriver.tap(main, "我的优惠券");
		Activity vouchers = AppDriver.next();
		List<String> texts = AppDriver.texts(vouchers);
		assertTrue(texts.toString(), texts.contains("满20元减3元"));
		assertTrue(texts.contains("满30元减5元"));
		assertTrue(texts.contains("已使用"));
		// Taps the row of the list that shows this text.
		LocationFragmentTest.tapRow(vouchers, R.id.lv_vocher, "满20元减3元");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("平台通用券：满20减3",
				((TextView) dialog.findViewById(R.id.tv_voucher_remind_des)).getText().toString());
	}

	@Test
	public void usedOrExpiredVouchersAreRefused() throws Exception {
		ShopServer server = AppDriver.server();
		AppDriver.signIn(server);
		Activity main = AppDriver.launch(NewMainActivity.class);
		// a voucher that runs out two seconds after the page lists it
		JSONObject soon = (JSONObject) server.state().getJSONArray("coupons").getJSONObject(0).clone();
		soon.put("customer_coupon_id", "3");
		soon.put("discount", "4");
		soon.put("end_datetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
				.format(new Date(System.currentTimeMillis() + 2000)));
		server.state().getJSONArray("coupons").add(soon);
		// A total of 25.0 meets the 20 threshold of both 满20 vouchers.
		Activity vouchers = openSelection(main, 25.0);
		ListView list = (ListView) vouchers.findViewById(R.id.lv_vocher);
		assertEquals(2, list.getCount());
		// A real sleep of three seconds carries the wall clock past the added voucher's end time.
		Thread.sleep(3000);
		LocationFragmentTest.tapRow(vouchers, R.id.lv_vocher, "满20元减4元");
		// one the list still holds as unused, though used since
		((VoucherBean) list.getItemAtPosition(0)).setUse_flag("1");
		LocationFragmentTest.tapRow(vouchers, R.id.lv_vocher, "满20元减3元");
		assertFalse(vouchers.isFinishing());
		// A refused tap sends no selection broadcast.
		assertNull(lastBroadcast(VoucherFragment.broadcastAction));
	}

	/** The page the checkout opens: the cart total and the shop, through the route. */
	private static Activity openSelection(Activity main, double total) {
		Bundle args = new Bundle();
		// The cart total and the shop id go in under the keys VoucherFragment reads.
		args.putDouble(VoucherFragment.countExtraKey, total);
		args.putString(VoucherFragment.shopIdExtraKey, "1");
		ActivityLauncher.startSingleBack(main, PageRoute.MY_VOUCHER, args);
		return AppDriver.next();
	}

	private static Intent lastBroadcast(String action) {
		Intent found = null;
		// Keeps the last intent with the action, or null if none was sent.
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (action.equals(intent.getAction())) {
				found = intent;
			}
		}
		return found;
	}
}
