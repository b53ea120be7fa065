/*
 * Opens the rebate detail screen from the main activity's third nav tab. It checks the header
 * totals, the list paging 20 rows at a time and the text shown when there are no rebates, all
 * against the rebates held in the ShopServer state.
 */
package cn.evranor.fruituser.bank.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.ui.NewMainActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/** The rebate detail from 我的: the totals in the header, 20 rows a page, the next page at the list's end. */
@RunWith(RobolectricTestRunner.class)
public class BankBackDetailFragmentTest {

	private ShopServer server;

	@Before
	public void signIn() {
		server = AppDriver.server();
		AppDriver.signIn(server);
	}

	/** 我的 → 返利明细 */
	private Activity openRebates() {
		Activity main = AppDriver.launch(NewMainActivity.class);
		AppDriver.tap(main.findViewById(R.id.rb_main_nav3));
		AppDriver.tap(main, "返利明细");
		return AppDriver.next();
	}

	@Test
	public void showsTotalsAndLoadsTheNextPageAtTheEnd() {
		// 3 seeded rebates (166.00) and 22 more: two pages
		JSONArray rebates = server.state().getJSONArray("rebates");
		// 22 rebates of 1.00 join the 3 seeded ones worth 166.00, giving 25 rebates totalling
		// 188.00.
		for (int i = 1; i <= 22; i++) {
			rebates.add(new JSONObject().fluentPut("cId", "1001").fluentPut("amount", "1.00")
					.fluentPut("create_datetime", String.format("2024-04-%02d 09:00:00", i)).fluentPut("code", "202404" + i));
		}
		Activity page = openRebates();
		assertTrue(AppDriver.texts(page).containsAll(Arrays.asList("25单", "188.00元", "202404" + 22)));
		ListView list = (ListView) page.findViewById(R.id.lv_backnew);
		// The list count holds one extra row besides the first page of 20 rebates.
		assertEquals(1 + 20, list.getCount());

		// Selecting the last row reaches the list's end, which loads the next page. settle lets
		// the request and the redraw finish.
		list.setSelection(list.getCount() - 1);
		AppDriver.settle();
		assertEquals(1 + 25, list.getCount());
		list.setSelection(list.getCount() - 1);
		AppDriver.settle();
		assertTrue(AppDriver.texts(page).contains("2024030100012"));
		// Once all 25 rebates are loaded, no footer is left to trigger another page.
		assertEquals(0, list.getFooterViewsCount());
	}

	@Test
	public void showsThePlaceholderWithoutRebates() {
		server.state().getJSONArray("rebates").clear();
		Activity page = openRebates();
		assertTrue(AppDriver.texts(page).contains("暂无返利记录"));
		// With no rebates, the placeholder text shows and the list is never given an adapter.
		assertEquals(null, ((ListView) page.findViewById(R.id.lv_backnew)).getAdapter());
	}
}
