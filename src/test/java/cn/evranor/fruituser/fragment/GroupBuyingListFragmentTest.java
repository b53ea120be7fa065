/*
 * Drives the group-buying tab of NewMainActivity with taps on visible text and checks the screens
 * and the server's JSON tables. Each test resets the server and signs in, seeds rows through
 * openGroup or table, and follows every page the app opens with AppDriver.next. openGroup and
 * table are also used by GroupOrderDetailOneFragmentTest to seed groups and shippings.
 */
package cn.evranor.fruituser.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.ui.GroupsPayActivity;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.ui.SingleWebActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

/** The group buying tab: a product's start-price rows and rules, starting a group, joining one. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyingListFragmentTest {

	@Test
	public void startsAGroupFromAStartPriceRowOfTheDetail() {
		ShopServer server = AppDriver.server();
		AppDriver.signIn(server);
		// A second, non-main address of customer 1001 gives the address picker another row to
		// choose.
		table(server, "addresses").add(JSON.parseObject("{id:'2',cId:'1001',province:'浙江省',city:'杭州市',town:'拱墅区',"
				+ "address:'湖墅南路2号',addX:'30.29',addY:'120.15',truename:'王五',cTel:'13700000000',ismain:'0'}"));
		NewMainActivity main = AppDriver.launch(NewMainActivity.class);
		AppDriver.tap(main, "拼团");
		AppDriver.tap(main, "去开团");
		Activity detail = AppDriver.next();
		// The detail shows a row per start price: a 3-member group at 68.00 and a 5-member group
		// at 58.00.
		assertTrue(AppDriver.texts(detail).containsAll(Arrays.asList("3人团", "开团价:￥68.00", "5人团", "开团价:￥58.00")));
		AppDriver.tap(detail, "拼团规则");
		Activity rules = AppDriver.next();
		assertEquals(SingleWebActivity.class, rules.getClass());
		// The rules open in the web page, whose address comes from the "webviewurlkey" extra.
		assertEquals("http://app.shop.example/group_rules.html", rules.getIntent().getStringExtra("webviewurlkey"));

		// The parent of the "5人团" label holds that row's own start button, so searching from it
		// picks the 58.00 row rather than the first start button on screen.
		View row = (View) AppDriver.find(detail.getWindow().getDecorView(), "5人团").getParent();
		AppDriver.tap(AppDriver.find(row, "开团"));
		Activity submit = AppDriver.next();
		// The submit page starts with the main address (张三) and the chosen row's price.
		assertTrue(AppDriver.texts(submit).containsAll(Arrays.asList("收货人:张三", "阳光玫瑰葡萄", "￥58.00")));
		AppDriver.tap(submit, "收货人:张三");
		// Picking 王五 in the address list must update the submit page it was opened from.
		GroupOrderDetailOneFragmentTest.tapRow(AppDriver.next(), "王五");
		assertTrue(AppDriver.texts(submit).contains("收货人:王五"));
		AppDriver.tap(submit, "提交订单");
		Activity pay = AppDriver.next();

		// The new group on the server carries the chosen row's size (5), its price (58.00) and
		// status "1"; the shipping goes to the picked address.
		JSONObject group = server.state().getJSONArray("groups").getJSONObject(0);
		assertEquals(Arrays.asList("501", "5", "58.00", "1"), Arrays.asList(group.getString("product_id"),
				group.getString("group_limit"), group.getString("unit_price"), group.getString("group_status")));
		JSONObject shipping = server.state().getJSONArray("shippings").getJSONObject(0);
		assertEquals(Arrays.asList("1001", "王五", "1"), Arrays.asList(shipping.getString("cId"), shipping.getString("truename"),
				shipping.getString("shipping_status")));
		assertEquals(GroupsPayActivity.class, pay.getClass());
		assertTrue(AppDriver.texts(pay).contains("订单编号:" + shipping.getString("order_shipping_id")));
	}

	@Test
	public void joinsAnOpenGroupFromTheJoinList() {
		ShopServer server = AppDriver.server();
		AppDriver.signIn(server);
		// An open group 7 led by another customer (1002), whose own shipping has status "2".
		openGroup(server, "7", "1", "1002", "2");
		NewMainActivity main = AppDriver.launch(NewMainActivity.class);
		AppDriver.tap(main, "拼团");
		// The tab's count of open groups for the product is what opens the join list.
		AppDriver.tap(main, "已有1个团");
		Activity join = AppDriver.next();
		// The join list shows the leader's masked phone from openGroup and the head count, 1 of 3.
		assertTrue(AppDriver.texts(join).containsAll(Arrays.asList("正在拼团(1)", "团长:139****0001", "已参团1人/3人团")));
		AppDriver.tap(join, "立即参团");
		Activity submit = AppDriver.next();
		AppDriver.tap(submit, "提交订单");
		assertEquals(GroupsPayActivity.class, AppDriver.next().getClass());

		List<JSONObject> shippings = server.state().getJSONArray("shippings").toJavaList(JSONObject.class);
		// The leader's seeded shipping comes first, so the join is the second row, linked to group
		// 7.
		assertEquals(2, shippings.size());
		assertEquals(Arrays.asList("7", "1001", "1"), Arrays.asList(shippings.get(1).getString("order_group_id"),
				shippings.get(1).getString("cId"), shippings.get(1).getString("shipping_status")));
	}

	@Test
	public void refusedJoinEndsTheWaitAndRefreshesTheGroupList_leftPagesStopListening() {
		ShopServer server = AppDriver.server();
		AppDriver.signIn(server);
		openGroup(server, "7", "1", "1002", "2");
		NewMainActivity main = AppDriver.launch(NewMainActivity.class);
		AppDriver.tap(main, "拼团");
		AppDriver.tap(main, "已有1个团");
		AppDriver.tap(AppDriver.next(), "立即参团");
		Activity submit = AppDriver.next();
		// Closing the group on the server after the submit page opened makes the join be refused
		// when it is submitted.
		table(server, "groups").getJSONObject(0).put("group_status", "3"); // the group lapsed meanwhile
		AppDriver.tap(submit, "提交订单");
		assertEquals("该团已满或已结束", ShadowToast.getTextOfLatestToast());
		// The refusal must close the wait dialog and leave no new shipping; the tab must refresh
		// its count to 0.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(1, table(server, "shippings").size());
		assertTrue(AppDriver.texts(main).contains("已有0个团"));
		// Pausing, stopping and destroying both activities through their controllers runs the
		// system's teardown.
		AppDriver.controller(submit).pause().stop().destroy();
		AppDriver.controller(main).pause().stop().destroy();
		// receivers counts by enclosing class, so a receiver declared in either fragment and left
		// registered would make this nonzero.
		assertEquals(0, AppDriver.receivers(GroupsSubmitFragment.class) + AppDriver.receivers(GroupBuyingListFragment.class));
	}

	/**
	 * Puts a group of product 501 (3 members, 68.00) led by customer cId into the server, with the
	 * leader's shipping order; returns that shipping.
	 */
	public static JSONObject openGroup(ShopServer server, String groupId, String groupStatus, String cId, String shippingStatus) {
		// Unix seconds; end_ts is 86400 s (one day) later, so the group's time has not run out.
		long now = System.currentTimeMillis() / 1000;
		table(server, "groups").add(JSON.parseObject(String.format("{order_group_id:'%s',product_id:'501',sId:'1',"
				+ "cId:'%s',doyen:'139****0001',group_limit:'3',unit_price:'68.00',start_ts:%d,end_ts:%d,"
				+ "start_time:'2026-01-01 10:00:00',end_time:'2026-01-02 10:00:00',group_status:'%s'}",
				groupId, cId, now, now + 86400, groupStatus)));
		// The shipping id is "9" followed by the group id: group "7" gives "97".
		JSONObject shipping = JSON.parseObject(String.format("{order_shipping_id:'%s',order_group_id:'%s',cId:'%s',"
				+ "cTel:'13900000001',face:'',truename:'李四',address_tel:'13900000001',town:'西湖区',address:'文一路1号',"
				+ "shipping_status:'%s',order_ts:%d,order_time:'2026-01-01 10:00:00'}", "9" + groupId, groupId, cId, shippingStatus, now));
		table(server, "shippings").add(shipping);
		return shipping;
	}

	public static JSONArray table(ShopServer server, String name) {
		// Creates an empty table the first time a name is used; the array is returned as held in
		// the server's state, so adding or clearing rows changes what the server answers.
		return (JSONArray) server.state().computeIfAbsent(name, key -> new JSONArray());
	}
}
