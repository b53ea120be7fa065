/*
 * Tests the address screens of a signed-in customer against the server's address list, which
 * starts with 张三's single address. The @Before method starts the server and signs in. Tests that
 * need a second address add it straight into server.state() before the list opens. The tests cover
 * adding an address with a region from input tips, the required fields in order, editing, making
 * an address the default, deleting, and choosing an address for a shop. openList opens the list
 * with or without a shop id, and editRow taps a row's edit icon.
 */
package cn.evranor.fruituser.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.utils.ActivityLauncher;

import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.ShopServer;

/** My addresses: the list, adding one with a region from input tips, editing, deleting, choosing. */
@RunWith(RobolectricTestRunner.class)
public class MyAddressFragmentTest {

	/**
	 * Set anew before each test by signedIn.
	 */
	private ShopServer server;

	@Before
	public void signedIn() {
		server = AppDriver.server();
		AppDriver.signIn(server);
	}

	@Test
	public void addAnAddressWithARegionFromInputTips() {
		Activity main = AppDriver.launch(NewMainActivity.class);
		AppDriver.tap(main, "我的");
		AppDriver.tap(main, "收货地址");
		Activity list = AppDriver.next();
		assertTrue(AppDriver.texts(list).contains("张三"));
		AppDriver.tap(list, "新增");
		Activity edit = AppDriver.next();
		((EditText) edit.findViewById(R.id.et_new_address_name)).setText("李四");
		((EditText) edit.findViewById(R.id.et_new_address_phone)).setText("13900000009");
		// The region field is tapped, not typed: it opens a selector page.
		AppDriver.tap(edit.findViewById(R.id.tv_new_address_town));
		Activity region = AppDriver.next();
		((EditText) region.findViewById(R.id.et_address_selector)).setText("西湖");
		AppDriver.settle();
		// Picks the 西湖 tip from lv_address_selector; the selector then finishes and hands the
		// region back.
		LocationFragmentTest.tapRow(region, R.id.lv_address_selector, "西湖");
		assertTrue(region.isFinishing());
		((EditText) edit.findViewById(R.id.et_new_address_address)).setText("北山街1号");
		AppDriver.tap(edit, "保存");
		assertTrue(edit.isFinishing());

		// The new address follows 张三's at index 1; city and addX are filled from the chosen
		// region, since no typed field holds them.
		JSONObject added = server.addresses().get(1);
		assertEquals("李四", added.getString("truename"));
		assertEquals("13900000009", added.getString("cTel"));
		assertEquals("西湖", added.getString("town"));
		assertEquals("北山街1号", added.getString("address"));
		assertEquals("杭州市", added.getString("city"));
		assertEquals("30.246", added.getString("addX"));
		// The address was not marked main, so ismain is 0.
		assertEquals("0", added.getString("ismain"));
		AppDriver.settle();
		// After settling, the list behind the edit page shows the new address.
		assertTrue(AppDriver.texts(list).contains("李四"));
	}

	@Test
	public void anAddressLackingNamePhoneOrRegionIsNotSent() {
		// Opens the new-address page directly, with no list behind it.
		ActivityLauncher.startSingleBack(AppDriver.launch(NewMainActivity.class), PageRoute.MY_ADDRESS_NEW, null);
		Activity edit = AppDriver.next();
		((EditText) edit.findViewById(R.id.et_new_address_address)).setText("北山街1号");
		// Save checks the name, then the phone, then the region, and stops at the first empty one,
		// so the toasts appear one by one as the fields are filled.
		AppDriver.tap(edit, "保存");
		assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.et_new_address_name)).setText("李四");
		AppDriver.tap(edit, "保存");
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.et_new_address_phone)).setText("13900000009");
		AppDriver.tap(edit, "保存");
		assertEquals("区域不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());
		// No save reached the server; only the first address remains.
		assertEquals(1, server.addresses().size());
	}

	@Test
	public void editMakeDefaultAndDelete() {
		// A second address, 李四's, is added to the server's state before the list loads, so the
		// list has two rows.
		server.state().getJSONArray("addresses").add(JSONObject.parseObject("{\"id\":\"2\",\"cId\":\"1001\","
				+ "\"province\":\"浙江省\",\"city\":\"杭州市\",\"town\":\"拱墅区\",\"address\":\"武林路1号\","
				+ "\"addX\":\"30.2741\",\"addY\":\"120.1639\",\"truename\":\"李四\",\"cTel\":\"13900000009\",\"ismain\":\"0\"}"));
		Activity list = openList(null);
		// Row 1 is 李四's, after 张三's main address.
		Activity edit = editRow(list, 1);
		((EditText) edit.findViewById(R.id.et_new_address_address)).setText("武林路2号");
		AppDriver.tap(edit.findViewById(R.id.rb_new_address_ismain));
		AppDriver.tap(edit, "保存");
		assertTrue(edit.isFinishing());
		assertEquals("武林路2号", server.addresses().get(1).getString("address"));
		assertEquals("1", server.addresses().get(1).getString("ismain"));
		// Making one address main clears the mark on the other, so only one has ismain 1.
		assertEquals("0", server.addresses().get(0).getString("ismain"));
		AppDriver.settle();
		// the main address comes first, with its mark
		ListView rows = (ListView) list.findViewById(R.id.lv_address_list);
		assertTrue(AppDriver.find(rows.getChildAt(0), "武林路2号") != null);
		assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.iv_submit_address_ismain).getVisibility());

		// After the reorder 张三's address is row 1, so it is the one deleted.
		edit = editRow(list, 1);
		AppDriver.tap(edit, "删除地址");
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(AppDriver.find(confirm.getWindow().getDecorView(), "删除地址？") != null);
		AppDriver.tap(AppDriver.find(confirm.getWindow().getDecorView(), "确定"));
		assertTrue(edit.isFinishing());
		// Only 李四's address is left on the server.
		assertEquals(1, server.addresses().size());
		assertEquals("李四", server.addresses().get(0).getString("truename"));
		AppDriver.settle();
		assertFalse(AppDriver.texts(list).contains("张三"));
	}

	@Test
	public void chooseAnAddressForAnOrder() {
		server.state().getJSONArray("addresses").add(JSONObject.parseObject("{\"id\":\"2\",\"cId\":\"1001\","
				+ "\"province\":\"浙江省\",\"city\":\"杭州市\",\"town\":\"拱墅区\",\"address\":\"武林路1号\","
				+ "\"addX\":\"30.2741\",\"addY\":\"120.1639\",\"truename\":\"李四\",\"cTel\":\"13900000009\",\"ismain\":\"0\"}"));
		// With a shop id the list works as a chooser: a tap picks the address and finishes the
		// page.
		Activity list = openList("1");
		LocationFragmentTest.tapRow(list, R.id.lv_address_list, "李四");
		assertTrue(list.isFinishing());
		Intent chosen = null;
		// The last broadcast with ACTION_MY_ADDRESS is kept, should several have been sent.
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (MyAddressFragment.ACTION_MY_ADDRESS.equals(intent.getAction())) {
				chosen = intent;
			}
		}
		// KEY_INDEX carries the tapped row's position: 李四's address at index 1.
		assertEquals(1, chosen.getIntExtra(MyAddressFragment.KEY_INDEX, -1));
	}

	/** The address page, as "my" page opens it, or as the checkout does with its shop id. */
	private static Activity openList(String shopId) {
		// args stays null for a plain open, as from 我的.
		Bundle args = null;
		if (shopId != null) {
			args = new Bundle();
			args.putString(MyAddressFragment.KEY_DATA, shopId);
		}
		ActivityLauncher.startSingleBack(AppDriver.launch(NewMainActivity.class), PageRoute.MY_ADDRESS, args);
		return AppDriver.next();
	}

	/** Taps the edit icon of the row at the position. */
	private static Activity editRow(Activity list, int position) {
		ListView rows = (ListView) list.findViewById(R.id.lv_address_list);
		// position is a child index of the ListView, so the row must be laid out on screen.
		AppDriver.tap(rows.getChildAt(position).findViewById(R.id.iv_submit_address_edit));
		return AppDriver.next();
	}
}
