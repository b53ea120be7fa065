package cn.evranor.fruituser.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.fragment.GroupBuyingListFragmentTest;
import cn.evranor.fruituser.utils.ActivityLauncher;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import shopserver.ShopServer;

/** Paying a group order just submitted: Alipay's unpaid answer, then a paid one. */
@RunWith(RobolectricTestRunner.class)
public class GroupsPayActivityTest {

	@Test
	public void unpaidAnswerKeepsThePageAndPaidAnswerOpensTheGroupWithItsWeChatCode() {
		ShopServer server = AppDriver.server();
		AppDriver.signIn(server);
		JSONObject shipping = GroupBuyingListFragmentTest.openGroup(server, "7", "1", "1001", "1");
		ActivityLauncher.startGroupsPay(AppDriver.launch(NewMainActivity.class), shipping.getString("order_shipping_id"), 1);
		Activity pay = AppDriver.next();
		assertTrue(AppDriver.texts(pay).containsAll(Arrays.asList("阳光玫瑰葡萄", "￥68.00", "订单编号:" + shipping.getString("order_shipping_id"))));

		AppDriver.tap(pay, "支付宝支付");
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertFalse(pay.isFinishing());

		shipping.put("shipping_status", "2"); // what Alipay's notice would tell the server
		PayTask.setNextResult("resultStatus={9000};memo={};result={}");
		AppDriver.tap(pay, "支付宝支付");
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		assertTrue(pay.isFinishing());
		Activity detail = AppDriver.next();
		assertEquals(GroupOrderDetailActivity.class, detail.getClass());
		assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList("拼团中", "还差2人 分享吧")));
		Dialog code = ShadowDialog.getLatestDialog();
		assertTrue(code.isShowing());
		assertTrue(code.findViewById(R.id.iv_wx_group_code) != null);
	}
}
