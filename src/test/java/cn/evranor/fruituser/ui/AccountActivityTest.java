/*
 * Changes the signed-in customer's avatar. It opens the account page from 我的 and chooses 相册 in the
 * dialog. The gallery answer is faked with a real PNG and a cursor that maps its content Uri to
 * the file path. The test runs the crop activity by hand and returns its result, then waits for
 * the upload toast. The server's stored face URL, the served length and the displayed bitmap must
 * all match the cropped file.
 */
package cn.evranor.fruituser.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Arrays;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import shopserver.ShopServer;

/** Change the avatar from 我的: gallery, crop, upload, update_customer_info. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

	@Test
	public void picksCropsAndUploadsTheNewFace() throws Exception {
		ShopServer server = AppDriver.server();
		AppDriver.signIn(server);
		Activity main = AppDriver.launch(NewMainActivity.class);
		AppDriver.tap(main, "我的");
		AppDriver.tap(main.findViewById(R.id.iv_my_icon));
		AccountActivity account = AppDriver.next();
		AppDriver.tap(account, "头像");
		Dialog dialog = ShadowDialog.getLatestDialog();
		View item = AppDriver.find(dialog.getWindow().getDecorView(), "相册");
		ListView list = (ListView) item.getParent();
		// The click is delivered at the item's own position in the list, as a user tap would be.
		list.performItemClick(item, list.getPositionForView(item), 0);
		ShadowActivity shadow = shadowOf(account);
		// The gallery pick, which the test answers below with receiveResult.
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());

		// the gallery answers a content Uri whose _data column is the picture's path
		File picture = new File(account.getCacheDir(), "gallery.png");
		// A real 600 by 600 PNG is written so that the app can decode the file the cursor points
		// to.
		Bitmap bitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
		FileOutputStream out = new FileOutputStream(picture);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		Uri uri = Uri.parse("content://gallery.example/images/7");
		RoboCursor cursor = new RoboCursor();
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		cursor.setResults(new Object[][] { { picture.getPath() } });
		// Registered on the account page's own resolver for exactly this Uri, so the app's query
		// for the path gets this cursor.
		shadowOf(account.getContentResolver()).setCursor(uri, cursor);
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

		ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		// The crop activity is launched by hand from the captured intent, since started activities
		// are only recorded.
		TailorActivity tailor = AppDriver.launch(crop.intent);
		// the screen is drawn (the crop frame is laid out on the first draw) before the user confirms
		tailor.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(480, 854, Bitmap.Config.ARGB_8888)));
		AppDriver.tap(tailor, "确定");
		// Hands the crop page's result code and intent back to the account page, as the system
		// would.
		shadow.receiveResult(crop.intent, shadowOf(tailor).getResultCode(), shadowOf(tailor).getResultIntent());
		// The upload finishes asynchronously, so the test waits for its success toast.
		AppDriver.until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

		String face = server.customer(AppDriver.PHONE).getString("face");
		String cropped = shadowOf(tailor).getResultIntent().getStringExtra(TailorActivity.ICON_PATH_EXTRA);
		// The server keeps a URL built from the cropped file's name.
		assertEquals("http://cdn.example/" + new File(cropped).getName(), face);
		// The served length equals the cropped file's size, so the uploaded bytes are the cropped
		// file's.
		assertEquals(new File(cropped).length(), new URL(face).openConnection().getContentLength());
		Bitmap shown = ((BitmapDrawable) account.avatarImage.getDrawable()).getBitmap();
		// The avatar shown was decoded from the cropped file's path.
		assertEquals(cropped, shadowOf(shown).getCreatedFromPath());
	}
}
