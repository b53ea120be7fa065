package cn.evranor.fruituser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.fragment.MyOrderContentFragmentTest;
import cn.evranor.fruituser.utils.ActivityLauncher;

import com.alipay.sdk.app.PayTask;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Paying a shop order just placed online through the Alipay stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayActivityTest {

	@Test
	public void payOrder() throws Exception {
		ShopServer server = AppDriver.server();
		AppDriver.signIn(server);
		String oId = MyOrderContentFragmentTest.placeOrder(server, "2");
		Activity main = AppDriver.launch(NewMainActivity.class);
		ActivityLauncher.startOrderPay(main, oId, 1);
		Activity pay = AppDriver.next();
		assertTrue(AppDriver.texts(pay).containsAll(Arrays.asList("鲜果小站（文三路店）", "￥30.6", "订单编号:" + oId)));

		AppDriver.tap(pay, "支付宝支付");
		AppDriver.until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertFalse(pay.isFinishing());
		assertEquals("0", server.orders().get(0).getString("payment_type"));

		PayTask.setNextResult("resultStatus={9000};memo={};result={}");
		AppDriver.tap(pay, "支付宝支付");
		AppDriver.until(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(pay.isFinishing());
		// Alipay would tell the shop's server; here the test does
		server.orders().get(0).put("payment_type", "3");
		Activity detail = AppDriver.next();
		assertEquals(OrderDetailActivity.class, detail.getClass());
		assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList("已支付", "联系商家", "支付方式:支付宝支付")));
	}
}
