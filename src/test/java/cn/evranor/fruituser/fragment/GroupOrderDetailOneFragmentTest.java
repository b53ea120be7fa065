/*
 * Follows the customer's group orders from the order list into the two-page group order detail and
 * checks each action against the server's JSON state. Groups and shippings are seeded with
 * GroupBuyingListFragmentTest.openGroup and table. openShippedGroupDetail signs in and opens a
 * detail directly through ActivityLauncher. shows checks screen texts, and tapRow taps list rows;
 * GroupBuyingListFragmentTest also uses tapRow, for the address picker.
 */
package cn.evranor.fruituser.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.ui.GroupsPayActivity;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.utils.ActivityLauncher;
import cn.evranor.fruituser.utils.AppCacheFiles;
import cn.evranor.fruituser.utils.BroadcastUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import shopserver.ShopServer;

/**
 * My group orders: the list, the detail's two pages, pay, the WeChat group code, the invite, confirm receipt,
 * the detail rebuilt by the system.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupOrderDetailOneFragmentTest {

	@Test
	public void paysFromTheDetailThenSavesTheGroupCodeAndInvites() {
		ShopServer server = AppDriver.server();
		AppDriver.signIn(server);
		// Group 7, still gathering members, is led by the signed-in customer 1001; shipping status
		// "1" shows as unpaid.
		JSONObject shipping = GroupBuyingListFragmentTest.openGroup(server, "7", "1", "1001", "1");
		ActivityLauncher.startSingleBack(AppDriver.launch(NewMainActivity.class), PageRoute.MY_ORDER, null);
		Activity orders = AppDriver.next();
		AppDriver.tap(orders, "拼团订单");
		// Order rows react to the list's item click, not to a click on the row view, hence tapRow.
		tapRow(orders, "募集中(未支付)");
		Activity detail = AppDriver.next();
		shows(detail, "拼团详情", "订单详情", "赶快来拼团吧",
				"订单状态:募集中(未支付)", "收货人:李四 13900000001", "去支付");

		AppDriver.tap(detail, "去支付");
		Activity pay = AppDriver.next();
		assertEquals(GroupsPayActivity.class, pay.getClass());
		// The server is set to paid before the payment, so the refresh after a successful payment
		// reads the paid state.
		shipping.put("shipping_status", "2"); // what Alipay's notice would tell the server
		PayTask.setNextResult("resultStatus={9000};memo={};result={}");
		AppDriver.tap(pay, "支付宝支付");
		// Both the detail and the order list must refresh: a 3-member group with 1 member lacks 2.
		shows(detail, "拼团中", "还差2人 分享吧");
		shows(orders, "募集中(已支付)");

		File saved = AppCacheFiles.getCacheFile("wxcode.jpg");
		// Deleted first, so a nonzero length proves this save wrote the file.
		saved.delete();
		ShadowDialog.getLatestDialog().findViewById(R.id.iv_wx_group_code).performLongClick();
		AppDriver.tap(AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
		assertTrue(saved.length() > 0);

		AppDriver.tap(detail, "还差2人 分享吧");
		// The invite is recorded on the server under the share name with the signed-in phone.
		assertEquals(1, server.shares().size());
		assertEquals(Arrays.asList("finish_group_share", "13800000000"),
				Arrays.asList(server.shares().get(0).getString("name"), server.shares().get(0).getString("cTel")));
	}

	@Test
	public void confirmsReceiptOfAShippedGroup() {
		ShopServer server = AppDriver.server();
		JSONObject shipping = openShippedGroupDetail(server);
		Activity detail = AppDriver.next();
		AppDriver.tap(detail, "确认收货");
		AppDriver.tap(AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
		// Confirming receipt moves the shipping to status "5" on the server.
		assertEquals("5", shipping.getString("shipping_status"));
		shows(detail, "已完成", "进入拼团列表");
		// After the refresh the leader label appears exactly once on the screen.
		assertEquals(1, Collections.frequency(AppDriver.texts(detail), "团长"));
	}

	@Test
	public void recreatedDetailKeepsItsGroupAndAFailedRefreshEndsTheWait() {
		ShopServer server = AppDriver.server();
		openShippedGroupDetail(server);
		// a rotation: the system rebuilds the screen and its two pages
		Activity detail = AppDriver.controller(AppDriver.next()).recreate().get();
		AppDriver.settle();
		shows(detail, "拼团成功", "确认收货", "收货人:李四 13900000001");
		// Exactly one receiver remains, so the destroyed instance's receiver is gone and the
		// rebuilt one listens.
		assertEquals(1, AppDriver.receivers(GroupOrderDetailOneFragment.class));

		// With no shippings left the refresh finds no order, and the wait dialog must still close.
		GroupBuyingListFragmentTest.table(server, "shippings").clear();
		BroadcastUtils.sendBroadcastAction(detail, GroupOrderDetailOneFragment.refreshBroadcastKey);
		AppDriver.settle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Signs in and starts the detail of a shipped group that the customer leads; returns its shipping. */
	private static JSONObject openShippedGroupDetail(ShopServer server) {
		AppDriver.signIn(server);
		JSONObject shipping = GroupBuyingListFragmentTest.openGroup(server, "7", "4", "1001", "2");
		ActivityLauncher.startGroupOrderDetail(AppDriver.launch(NewMainActivity.class), shipping.getString("order_shipping_id"), false);
		return shipping;
	}

	/** Checks that the screen shows all the texts. */
	static void shows(Activity activity, String... texts) {
		List<String> shown = AppDriver.texts(activity);
		// The failure message lists every text shown, for diagnosis.
		assertTrue(shown.toString(), shown.containsAll(Arrays.asList(texts)));
	}

	/** Taps the row of a list that shows the text, as a finger on the row does. */
	static void tapRow(Activity activity, String text) {
		View view = AppDriver.find(activity.getWindow().getDecorView(), text);
		// Climbs from the text to the list's direct child; the text must sit inside an AdapterView
		// row.
		while (!(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) view.getParent();
		int position = list.getPositionForView(view);
		list.performItemClick(view, position, list.getItemIdAtPosition(position));
		AppDriver.settle();
	}
}
