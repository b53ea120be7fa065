/*
 * Opens the signed-in 我的 tab and checks two rows. 联系客服 shows a dialog with the service number,
 * whose 拨打 button starts a dial intent and closes the dialog. 我的收藏 opens a page that holds only
 * its title and a notice.
 */
package cn.evranor.fruituser.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.utils.UiUtils;

/** The 我的 tab's 联系客服 and 我的收藏 rows. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

	private Activity openMine() {
		// Both tests need the signed-in 我的 tab, so the sign-in comes before the launch.
		AppDriver.signIn(AppDriver.server());
		Activity main = AppDriver.launch(NewMainActivity.class);
		AppDriver.tap(main, "我的");
		return main;
	}

	@Test
	public void callsCustomerService() {
		Activity main = openMine();
		AppDriver.tap(main, "联系客服");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(AppDriver.find(dialog.getWindow().getDecorView(), "400-000-0000") != null);
		AppDriver.tap(AppDriver.find(dialog.getWindow().getDecorView(), "拨打"));
		// The dial is read from the application's started activities; no call is placed.
		Intent dial = shadowOf(main.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel://" + UiUtils.getString2(R.string.service_phone), dial.getDataString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void opensTheCollectionPlaceholder() {
		Activity main = openMine();
		AppDriver.tap(main, "我的收藏");
		Activity collection = AppDriver.next();
		// List equality means these two texts are all the page shows, in this order.
		assertEquals(Arrays.asList("我的收藏", "功能开发中，敬请期待"), AppDriver.texts(collection));
	}
}
