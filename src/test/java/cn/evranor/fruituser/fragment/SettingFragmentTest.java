/*
 * Walks the settings page after signing in: feedback opens and closes, and about loads its page
 * into the web view. An update check first reports the current version; then, after the server's
 * version_code is raised, it offers an update. The test accepts the update, runs the captured
 * download service by hand, and checks the installer intent and the downloaded bytes. Logging out
 * clears the stored login and returns the main screen to its signed-out label.
 */
package cn.evranor.fruituser.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.R;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.service.DownloadService;
import cn.evranor.fruituser.ui.FeedBackActivity;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.utils.AppCacheFiles;
import shopserver.ShopServer;

/** The settings page: feedback, check for an update, about, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

	@Test
	public void feedbackUpdateAboutAndLogout() throws Exception {
		ShopServer server = AppDriver.server();
		AppDriver.signIn(server);
		Application app = RuntimeEnvironment.getApplication();
		Activity main = AppDriver.launch(NewMainActivity.class);
		AppDriver.tap(main, "我的");
		AppDriver.tap(main, "设置");
		Activity settings = AppDriver.next();

		AppDriver.tap(settings, "意见反馈");
		FeedBackActivity feedback = AppDriver.next();
		assertTrue(AppDriver.texts(feedback).contains("反馈"));
		AppDriver.tap(feedback.findViewById(R.id.ib_title_back_back));
		assertTrue(feedback.isFinishing());

		AppDriver.tap(settings, "关于我们");
		Activity about = AppDriver.next();
		assertEquals("http://www.fruitshop.example/maboutus.html",
				shadowOf((WebView) about.findViewById(R.id.wv_single_back)).getLastLoadedUrl());

		// the same version: told so; a newer one: the dialog, then the download and the installer
		AppDriver.tap(settings, "版本更新");
		// The server's version state is untouched here, so the check reports that the app is
		// current.
		assertTrue(dialog("已是最新版本1.0") != null);
		ShadowDialog.getLatestDialog().dismiss();
		// Raising version_code in the server's shared state makes the next check see a newer
		// build.
		server.state().getJSONObject("version").put("version_code", "2");
		AppDriver.tap(settings, "版本更新");
		assertTrue(dialog("更新提示") != null);
		// Earlier started services are dropped so that getNextStartedService returns the one the
		// 更新 button starts.
		shadowOf(app).clearStartedServices();
		AppDriver.tap(dialog("更新"));
		Intent download = shadowOf(app).getNextStartedService();
		// The service is not run automatically, so the test builds it from the captured intent and
		// delivers one start command.
		Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
		// The download finishes asynchronously, so the test waits for both a non-empty file and a
		// started installer activity.
		AppDriver.until(() -> AppCacheFiles.getApkFile().length() > 0 && shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file holds exactly the body the server served for version 2.
		assertEquals("fruituser 2", new String(Files.readAllBytes(AppCacheFiles.getApkFile().toPath()), StandardCharsets.UTF_8));
		// No notification remains once the download has finished.
		assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());

		AppDriver.tap(settings, "退出账户");
		assertTrue(dialog("温馨提示") != null);
		AppDriver.tap(dialog("确定"));
		assertFalse(PrefStore.getInstance().hasLogin());
		assertTrue(settings.isFinishing());
		assertTrue(AppDriver.texts(main).contains("登录/注册"));
	}

	/** The view of the shown dialog that shows the text, or null. */
	private static View dialog(String text) {
		// Searches only the window of the most recent dialog, so an older dialog's matching text
		// is ignored.
		return AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
	}
}
