package cn.evranor.fruituser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evranor.fruituser.bean.LoginBean;
import cn.evranor.fruituser.constant.ItemCache;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.manager.ShopCartHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

/**
 * Drives the app as a user would, for the tests and the start: the shop server stand-in in this JVM,
 * a location for the AMap stand-in, activities started the way the app starts them, taps on views
 * found by their text, and waiting for the app's background requests.
 */
public final class AppDriver {

	/** The location stand-in's fix: next to the stand-in server's shop. */
	public static final String LOCATION = "30.2775,120.1530,浙江省,杭州市,0571,文三路";

	private AppDriver() {
	}

	/**
	 * Starts the shop server stand-in (once per JVM) in its seeded state and sets the location. The
	 * tab pages (ItemCache) and the cart are process-wide statics that outlive a test's Application:
	 * an earlier test's are dropped, as a new process starts without them.
	 */
	public static ShopServer server() {
		ShopServer server = ShopServer.start();
		server.reset();
		System.setProperty("amap.location", LOCATION);
		ItemCache.getCache().clear();
		ShopCartHolder.getCart().clear();
		controllers.clear();
		return server;
	}

	/** The seeded customer of the server stand-in. */
	public static final String PHONE = "13800000000";

	/**
	 * Signs the seeded customer in without the SMS steps (those are the login job's own test): the
	 * server gets a token for the customer and the app stores the login as the login page does.
	 */
	public static void signIn(ShopServer server) {
		server.customer(PHONE).put("uToken", "token" + PHONE);
		LoginBean login = new LoginBean();
		login.setcId(server.customer(PHONE).getString("cId"));
		login.setcTel(PHONE);
		login.setuToken("token" + PHONE);
		PrefStore.getInstance().saveLogin(login);
	}

	/** The controller of each activity launched here, for the system's later steps (close, recreate). */
	private static final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();

	/** Builds, starts and shows an activity, as the system does for the intent. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T launch(Intent intent) {
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
			T activity = controller.get();
			controllers.put(activity, controller);
			settle();
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static <T extends Activity> T launch(Class<T> type) {
		return launch(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** The system's controller of an activity launched here. */
	public static ActivityController<?> controller(Activity activity) {
		return controllers.get(activity);
	}

	/** The broadcast receivers still registered that are declared in the given class. */
	public static int receivers(Class<?> owner) {
		int n = 0;
		for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			n += wrapper.getBroadcastReceiver().getClass().getEnclosingClass() == owner ? 1 : 0;
		}
		return n;
	}

	/** Opens the activity that the app started last, or fails when it started none. */
	public static <T extends Activity> T next() {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no activity was started");
		}
		return launch(intent);
	}

	/** Runs the main looper, letting background requests finish, until nothing changes for a while. */
	public static void settle() {
		for (int i = 0; i < 6; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			sleep(60);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the app's clock run on by the given time (delayed messages, countdowns). */
	public static void wait(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
		settle();
	}

	/** Settles until the condition holds, failing after ten seconds. */
	public static void until(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("condition not reached");
				}
				settle();
			}
		} catch (AssertionError e) {
			throw e;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Taps the first shown view whose text is the given text (or the view holding it). */
	public static void tap(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		if (view == null) {
			throw new AssertionError("no view shows \"" + text + "\" in " + texts(activity));
		}
		tap(view);
	}

	/** Taps the view (or its nearest clickable parent) and lets the app react. */
	public static void tap(View view) {
		View target = view;
		while (!target.isClickable() && target.getParent() instanceof View) {
			target = (View) target.getParent();
		}
		target.performClick();
		settle();
	}

	public static View find(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The texts the screen shows, in layout order. */
	public static List<String> texts(Activity activity) {
		List<String> texts = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** Draws the activity's window at phone size into a PNG (needs the NATIVE graphics mode). */
	public static void screenshot(Activity activity, File file) throws IOException {
		View root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(854, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 854);
		Bitmap bitmap = Bitmap.createBitmap(480, 854, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
