/*
 * Shares for rebate from three places: the group tab, the group detail, and the join page reached
 * from the detail. Each share must reach the server once, with the customer's phone and the saved
 * province and city. The share helper opens the panel, shares, backs out and checks that the page
 * stayed open. After the saved location is removed, a further share still works but is not
 * reported.
 */
package cn.evranor.fruituser.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.KeyEvent;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.utils.SpUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import shopserver.ShopServer;

/** Share for rebate from the group tab, the group detail and the join page, each reported to the server once. */
@RunWith(RobolectricTestRunner.class)
public class ListShareClickListenerTest {

	@Test
	public void sharesFromTheTabTheDetailAndTheJoinPage() {
		ShopServer server = AppDriver.server();
		AppDriver.signIn(server);
		// One open group makes the detail offer 已有1个团 and a join page behind it.
		GroupBuyingListFragmentTest.openGroup(server, "7", "1", "1002", "2");
		NewMainActivity main = AppDriver.launch(NewMainActivity.class);
		AppDriver.tap(main, "拼团");
		share(main);
		AppDriver.tap(main, "去开团");
		Activity detail = AppDriver.next();
		share(detail);
		AppDriver.tap(detail, "已有1个团");
		Activity join = AppDriver.next();
		share(join);
		// The panel is opened again so its 返利说明 link can be followed to the rules page.
		AppDriver.tap(join, "分享返利");
		AppDriver.tap(join, "返利说明");
		// The rules page gets its URL through the webviewurlkey extra.
		assertEquals("http://app.shop.example/rebate_rules.html", AppDriver.next().getIntent().getStringExtra("webviewurlkey"));
		assertFalse(AppDriver.texts(join).contains("返利说明"));

		// Three pages, one share each, give exactly three reports.
		assertEquals(3, server.shares().size());
		for (JSONObject share : server.shares()) {
			assertEquals(Arrays.asList("finish_share", "13800000000", "浙江省", "杭州市"), Arrays.asList(share.getString("name"),
					share.getString("cTel"), share.getString("province"), share.getString("city")));
		}
		// with no saved location the share is not reported, and the page goes on
		SpUtils.remove(UiUtils.getAppContext(), "key_location");
		share(join);
		assertEquals(3, server.shares().size());
	}

	/** Opens the share panel, shares through it, and closes it with back. */
	private static void share(Activity page) {
		AppDriver.tap(page, "分享返利");
		AppDriver.tap(page, "分享");
		// A back key down then up, as a press sends; the panel takes it, so the page must not
		// finish.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		AppDriver.settle();
		assertFalse(page.isFinishing());
		assertFalse(AppDriver.texts(page).contains("返利说明"));
	}
}
