/*
 * Checks my orders behind login against the server's order list. It covers the list after an
 * order, a pull that brings in a new shipped order, the detail with a cancel for a reason, and
 * confirming receipt. placeOrder posts a create_order request over HTTP as the checkout would, so
 * orders exist before the pages open. pull sends a drag as touch events, and row taps a list row
 * in an activity or in a dialog.
 */
package cn.evranor.fruituser.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.ui.NewMainActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import shopserver.ShopServer;

/** My orders behind login: the list, pull to refresh, the detail, cancel with a reason, confirm receipt. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderContentFragmentTest {

	@Test
	public void myOrders() throws Exception {
		ShopServer server = AppDriver.server();
		AppDriver.signIn(server);
		// Payment type 1 gives the order that the list shows as 货到付款.
		placeOrder(server, "1");
		Activity main = AppDriver.launch(NewMainActivity.class);
		AppDriver.tap(main, "我的");
		AppDriver.tap(main, "我的订单");
		Activity orders = AppDriver.next();
		assertTrue(AppDriver.texts(orders).contains("货到付款"));
		assertTrue(AppDriver.texts(orders).contains("合计:￥30.60"));

		// a second order, shipped: the list shows it after a pull
		placeOrder(server, "1");
		JSONObject second = server.orders().get(1);
		// Changing the server's record makes the list show 已发货, but only once the list is
		// refreshed.
		second.put("status", "8");
		// sendTime is in seconds, so the milliseconds are divided by 1000.
		second.put("sendTime", String.valueOf(System.currentTimeMillis() / 1000));
		// The list does not refresh on its own; the pull reloads it.
		pull(orders.findViewById(R.id.fl_order_content));
		assertTrue(AppDriver.texts(orders).contains("已发货"));

		// cancel the first with a reason
		row(orders, "货到付款");
		Activity detail = AppDriver.next();
		assertTrue(AppDriver.texts(detail).contains("提交订单成功"));
		AppDriver.tap(detail, "取消订单");
		// The cancel reasons are rows of a list in the latest dialog; tapping one sends the cancel
		// with that reason.
		row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "送达时间太久");
		// The server records the cancel as status 4, with the reason kept in refuse_reason.
		assertEquals("4", server.orders().get(0).getString("status"));
		assertEquals("送达时间太久", server.orders().get(0).getString("refuse_reason"));
		assertTrue(AppDriver.texts(detail).contains("您已经成功取消订单"));
		// The list behind the detail shows the change as well.
		assertTrue(AppDriver.texts(orders).contains("已取消"));

		// confirm receipt of the shipped one
		row(orders, "已发货");
		detail = AppDriver.next();
		assertTrue(AppDriver.texts(detail).contains("商家已发货"));
		AppDriver.tap(detail, "确认收货");
		AppDriver.tap(AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
		// Confirming moves the server record to status 3, and both the detail and the list then
		// offer 评价.
		assertEquals("3", second.getString("status"));
		assertTrue(AppDriver.texts(detail).contains("订单已完成"));
		assertTrue(AppDriver.texts(detail).contains("评价"));
		assertTrue(AppDriver.texts(orders).contains("待评价"));
	}

	/** Places a cash or online order of two 红富士苹果 for the signed-in customer, as the app's checkout posts it. */
	public static String placeOrder(ShopServer server, String paymentType) throws Exception {
		// A form body; products is URL-encoded JSON mapping an index to product 101 with
		// product_num 2.
		String body = "sId=1&payment_type=" + paymentType + "&address_id=1&cTel=" + AppDriver.PHONE + "&uToken=token" + AppDriver.PHONE
				+ "&products=" + URLEncoder.encode("{\"0\":{\"product_id\":101,\"product_num\":2}}", "UTF-8");
		HttpURLConnection http = (HttpURLConnection) new URL("http://app.shop-demo.example/appapi_v6/customer_security/create_order").openConnection();
		http.setDoOutput(true);
		http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = http.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		// Reading the response makes the request complete, so the server's new record exists
		// before it is looked up.
		http.getInputStream().close();
		// Returns the oId of the last order in the server's list, which is the one just created.
		return server.orders().get(server.orders().size() - 1).getString("oId");
	}

	/** Drags the view's content down from its top and lets go. */
	private static void pull(View view) {
		long now = SystemClock.uptimeMillis();
		// The drag runs down the middle of the view.
		float x = view.getWidth() / 2f;
		// Down at y 10, moves to 200 and 400, up at 400: a 390-pixel drag down, with every event
		// stamped at the same time.
		for (int[] step : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 200 },
				{ MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } }) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], x, step[1], 0));
		}
		AppDriver.settle();
	}

	/** Taps the list row that shows the text. */
	static void row(Activity activity, String text) {
		// Searches the activity's whole window.
		row(activity.getWindow().getDecorView(), text);
	}

	static void row(View root, String text) {
		// Walks up from the text to the AdapterView's direct child and clicks it with the list's
		// own position and id; any root works, so a dialog's decor view does too.
		View view = AppDriver.find(root, text);
		while (!(view.getParent() instanceof AdapterView)) {
			view = (View) view.getParent();
		}
		AdapterView<?> list = (AdapterView<?>) view.getParent();
		int position = list.getPositionForView(view);
		list.performItemClick(view, position, list.getItemIdAtPosition(position));
		AppDriver.settle();
	}
}
