/*
 * Seeds the test server with one order, then empties the activity stack so the app has no screen
 * open. It then broadcasts a push message about that order. The receiver must post one
 * notification with the message's description. The notification's content intent must open the
 * order detail page. Going back from that page, the only one on the stack, must open the main
 * screen, and opening it stores the push binding.
 */
package cn.evranor.fruituser.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.manager.ActivityStack;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.ui.OrderDetailActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/**
 * A push message about an order becomes a notification that opens the order.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPushMessageReceiverTest {

	/**
	 * fastjson accepts the unquoted keys and single quotes. The oId matches the one in the push
	 * message below.
	 */
	private static final String ORDER = "{oId:'2024060100001',cId:'1001',sId:'1',shopName:'鲜果小站（文三路店）',payment_type:'1',"
			+ "status:'3',comment:'0',orderTime:'1717200000',sendTime:'0',completeTime:'0',distance:'300',refuse_reason:'',"
			+ "amount_total:'30.60',discount:'0.00',trans_price:'5.00',remark:'',expressStart:'',coupon_id:'',minus_id:'',"
			+ "address_id:'1',truename:'张三',cTel:'13800000000',town:'西湖区',address:'文三路100号1单元',product_list:[{"
			+ "product_id:'1',product_name:'红富士苹果',product_num:'2',total_price:'25.60',parent_id:'1'}]}";

	@Test
	public void pushMessageBecomesAnOrderNotificationThatOpensTheOrder() throws Exception {
		ShopServer server = AppDriver.server();
		AppDriver.signIn(server);
		JSONArray orders = new JSONArray();
		orders.add(JSON.parseObject(ORDER));
		// Replaces the server's orders, so this order is the only one.
		server.state().put("orders", orders);
		// Clearing the stack makes the app look as if no screen is open when the message arrives.
		ActivityStack.getInstance().getStack().clear();

		// The message comes while no screen of the app is open.
		Application app = RuntimeEnvironment.getApplication();
		Intent push = new Intent("com.baidu.android.pushservice.action.MESSAGE");
		push.putExtra("message", "{\"description\":\"您的订单已配送\",\"custom_content\":{\"oId\":\"2024060100001\"}}");
		app.sendBroadcast(push);
		// Lets the broadcast reach the receiver and its work finish before the notification is
		// read.
		AppDriver.settle();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).size());
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("您的订单已配送", shadowOf(notification).getContentText());

		// Sending the PendingIntent starts the activity it wraps, which next() then returns.
		notification.contentIntent.send();
		Activity detail = AppDriver.next();
		assertTrue(detail instanceof OrderDetailActivity);
		assertTrue(AppDriver.texts(detail).contains("订单号:2024060100001"));

		// Back from the only screen opens the main screen, which starts push: the device binds.
		detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(detail.isFinishing());
		assertTrue(AppDriver.next() instanceof NewMainActivity);
		// Opening the main screen stored a push binding in PrefStore.
		assertNotNull(PrefStore.getInstance().getPushBean());
	}
}
