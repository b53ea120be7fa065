/*
 * Runs ShopApi calls against the in-JVM ShopServer and records which JsonCallback hooks fire and
 * in what order. Each test resets the server through AppDriver.server() and signs the seeded
 * customer in. It then makes a call and uses AppDriver.until to run the main looper until the
 * Recorder shows an outcome. The assertions compare the recorded hooks and parsed beans with the
 * server's state, the latest toast, the broadcasts sent and the activity the callback started.
 */
package cn.evranor.fruituser.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.evranor.fruituser.AppDriver;
import cn.evranor.fruituser.bean.AddressBean;
import cn.evranor.fruituser.bean.VoucherBean;
import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.fragment.LoginFragment;
import cn.evranor.fruituser.manager.PrefStore;
import shopserver.ShopServer;

/**
 * The app talking to the shop server stand-in through ShopApi, and JsonCallback's handling of the
 * answer envelope (bean.Result): success runs parseJson, then onStart, then onItemsLoaded; a refused
 * call toasts result_msg and runs onFinish, as does an answer that parseJson can't read; the security
 * answer sends the user to the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopApiTest {

	/**
	 * The application context serves as the callback context where no page is needed; the
	 * stale-token test passes an Activity instead so it can watch that page finish.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void listsAllTheSignedInCustomersCoupons() {
		AppDriver.signIn(AppDriver.server());
		Recorder<VoucherBean> coupons = new Recorder<VoucherBean>(app, VoucherBean.class);
		ShopApi.getCouponList(coupons);
		// loaded stays null until onItemsLoaded runs, so it marks the end of a successful call;
		// until gives up with an AssertionError after ten seconds.
		AppDriver.until(() -> coupons.loaded != null);
		// parseJson runs before onStart, so items are already parsed when the page is told the
		// answer arrived.
		assertEquals(Arrays.asList("parseJson", "onStart", "onItemsLoaded"), coupons.calls);
		assertEquals(2, coupons.loaded.size());
		assertEquals("0", coupons.loaded.get(0).getUse_flag());
		assertEquals("1", coupons.loaded.get(1).getUse_flag());
	}

	@Test
	public void savedAddressIsReadBackFirstAsTheMainOne_aRefusedOneIsToasted() {
		ShopServer server = AppDriver.server();
		AppDriver.signIn(server);
		// A null type makes parseJson add nothing, because a save answer carries no list to read.
		Recorder<String> save = new Recorder<String>(app, null);
		ShopApi.updateAddress("", "浙江省", "杭州市", "30.29", "120.16", "李四", "西湖区", "天目山路5号",
				"13900000009", "1", save);
		// Any hook ends the wait here, because a save ends in a single outcome: a success or
		// onFinish.
		AppDriver.until(() -> !save.calls.isEmpty());
		Recorder<AddressBean> list = new Recorder<AddressBean>(app, AddressBean.class);
		ShopApi.getAddressList(list);
		AppDriver.until(() -> list.loaded != null);
		// The seeded address plus the one just saved; the list answer puts the main address first,
		// and the older one is no longer main ("0").
		assertEquals(2, list.loaded.size());
		AddressBean saved = list.loaded.get(0);
		assertEquals(Arrays.asList("李四", "13900000009", "1"), Arrays.asList(saved.getTruename(), saved.getcTel(), saved.getIsmain()));
		assertEquals(Arrays.asList("张三", "0"), Arrays.asList(list.loaded.get(1).getTruename(), list.loaded.get(1).getIsmain()));

		Recorder<String> refused = new Recorder<String>(app, null);
		// The saved id with blank province, city, coordinates and name must be refused: only
		// onFinish runs, result_msg is toasted, and the stored record keeps its name.
		ShopApi.updateAddress(saved.getId(), "", "", "", "", "", "", "天目山路5号", "13900000009", "1", refused);
		AppDriver.until(() -> !refused.calls.isEmpty());
		assertEquals(Collections.singletonList("onFinish"), refused.calls);
		assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
		// Index 1 is the saved address in the server's storage order, which differs from the list
		// answer where it came first.
		assertEquals("李四", server.addresses().get(1).getString("truename"));
	}

	@Test
	public void anAnswerTheCallbackCannotReadEndsTheWait() {
		AppDriver.signIn(AppDriver.server());
		// a saved address is answered without a list, which this callback expects
		Recorder<AddressBean> unreadable = new Recorder<AddressBean>(app, AddressBean.class);
		// The save succeeds, but this Recorder looks for data.list, which the answer lacks, so
		// parseJson fails.
		ShopApi.updateAddress("", "浙江省", "杭州市", "30.29", "120.16", "李四", "西湖区", "天目山路5号",
				"13900000009", "1", unreadable);
		AppDriver.until(() -> unreadable.calls.contains("onFinish"));
		// onStart still runs after the failed parse; onItemsLoaded never runs, and onFinish ends
		// the wait.
		assertEquals(Arrays.asList("parseJson", "onStart", "onFinish"), unreadable.calls);
	}

	@Test
	public void staleTokenClearsTheLoginAndOpensTheLoginPage() {
		ShopServer server = AppDriver.server();
		AppDriver.signIn(server);
		// Moving the server's token elsewhere makes the token stored on the device stale.
		server.customer(AppDriver.PHONE).put("uToken", "elsewhere");
		Activity page = Robolectric.buildActivity(Activity.class).setup().get();
		Recorder<AddressBean> stale = new Recorder<AddressBean>(page, AddressBean.class);
		ShopApi.getAddressList(stale);
		AppDriver.until(page::isFinishing);
		// A security answer runs none of the callback's hooks.
		assertTrue(stale.calls.isEmpty());
		assertFalse(PrefStore.getInstance().hasLogin());
		assertEquals("账号在其它设备上登录，请重新登录", ShadowToast.getTextOfLatestToast());
		// The cleared login sends the login broadcast exactly once.
		assertEquals(1, broadcasts(LoginFragment.loginBroadcastKey));
		// The login page opens as a single-back page, identified by the PageRoute id in its extra.
		assertEquals(PageRoute.LOGIN.getId(), shadowOf(page).getNextStartedActivity().getIntExtra("singlebackactivity_tag", -1));

		// a guest's security request gets the same answer: the login page again, no login broadcast
		Activity guestPage = Robolectric.buildActivity(Activity.class).setup().get();
		// The login was cleared above, so this request goes out as a guest's.
		ShopApi.getAddressList(new Recorder<AddressBean>(guestPage, AddressBean.class));
		AppDriver.until(guestPage::isFinishing);
		assertEquals(1, broadcasts(LoginFragment.loginBroadcastKey));
		assertEquals(PageRoute.LOGIN.getId(), shadowOf(guestPage).getNextStartedActivity().getIntExtra("singlebackactivity_tag", -1));
	}

	/**
	 * Counts every intent broadcast on the application with the action since the test began, so a
	 * repeat shows as a higher count.
	 */
	private int broadcasts(String action) {
		int n = 0;
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			n += action.equals(intent.getAction()) ? 1 : 0;
		}
		return n;
	}

	/** Notes its hooks in order; parses data.list into the bean as the app's list callbacks do. */
	static class Recorder<T> extends JsonCallback<T> {
		/**
		 * Hook names in call order, compared whole by the tests.
		 */
		final List<String> calls = new ArrayList<String>();
		final Class<T> type;
		List<T> loaded;

		Recorder(Context context, Class<T> type) {
			super(context);
			this.type = type;
		}

		@Override
		public void parseJson(String json, List<T> items) {
			calls.add("parseJson");
			// Reads data.list from the envelope and turns each element into the given bean type.
			JSONArray list = type == null ? new JSONArray() : JSON.parseObject(json).getJSONObject("data").getJSONArray("list");
			for (int i = 0; i < list.size(); i++) {
				items.add(list.getObject(i, type));
			}
		}

		@Override
		public void onStart() {
			calls.add("onStart");
		}

		@Override
		public void onItemsLoaded(List<T> items) {
			calls.add("onItemsLoaded");
			loaded = items;
		}

		@Override
		public void onFinish() {
			calls.add("onFinish");
		}
	}
}
