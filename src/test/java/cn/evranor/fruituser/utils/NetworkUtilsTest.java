package cn.evranor.fruituser.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.service.NetWrokListener;
import cn.evranor.fruituser.ui.NewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

import shopserver.ShopServer;

/**
 * Network problems: a request with the network down shows the page's offline state and a toast,
 * the network listener that the main screen starts follows the connectivity changes, and the
 * offline page retries when tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

	@Test
	public void offlineRequestShowsTheOfflineStateAndTheReceiverFollowsTheNetwork() throws Exception {
		AppDriver.server();
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		ServerSocket socket = new ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
		socket.close();
		NewMainActivity main;
		try {
			main = AppDriver.launch(NewMainActivity.class);
		} finally {
			ShopServer.start();
		}
		assertTrue(AppDriver.texts(main).contains("网络未连接，点击重试"));
		assertFalse(AppDriver.texts(main).contains("推荐"));
		assertEquals("请检查网络是否连接", ShadowToast.getTextOfLatestToast());

		// The system runs the service that the main screen started.
		Robolectric.buildService(NetWrokListener.class, shadowOf(app).getNextStartedService()).create();
		connect(app, manager, ConnectivityManager.TYPE_MOBILE);
		assertEquals(2, NetworkUtils.CURRENT_NETWORK_STATE);
		connect(app, manager, -1);
		assertEquals(-1, NetworkUtils.CURRENT_NETWORK_STATE);
		connect(app, manager, ConnectivityManager.TYPE_WIFI);
		assertEquals(1, NetworkUtils.CURRENT_NETWORK_STATE);

		AppDriver.tap(main, "网络未连接，点击重试");
		assertTrue(AppDriver.texts(main).contains("推荐"));
	}

	/** The network of the type (-1: none) comes up, and the system tells of the change. */
	private static void connect(Application app, ConnectivityManager manager, int type) {
		shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AppDriver.settle();
	}
}
