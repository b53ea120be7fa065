/*
 * Launching the main screen installs CrashHandler as the JVM's default handler. A worker thread
 * then dies with an exception, and the test checks the handler's effects: a log line under the
 * agent's tag, a restart intent for NewMainActivity, the old activity finishing, and the exception
 * passed on to the previous default handler. A security manager turns the handler's process exit
 * into an exception.
 */
package cn.evranor.fruituser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.evranor.fruituser.manager.ActivityStack;
import cn.evranor.fruituser.ui.NewMainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/**
 * An uncaught exception reaches the crash handler that the application installs: it reports the
 * crash through the analytics agent, restarts the main screen and closes the old one.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	private static Thread.UncaughtExceptionHandler before;
	/**
	 * Exceptions received by the earlier default handler. It is static because the handler set in
	 * the BeforeClass method fills it.
	 */
	private static final List<Throwable> platformHandled = new ArrayList<Throwable>();

	/**
	 * Runs before the test's application is made: the JVM's default handler stands for the device's
	 * own one, which the app's handler records as the previous one (rather than the app's handler
	 * of an earlier test in this JVM).
	 */
	@BeforeClass
	public static void platformHandler() {
		before = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> platformHandled.add(ex));
	}

	@AfterClass
	public static void restore() {
		// Puts back the JVM's own handler, so later test classes do not run into this one.
		Thread.setDefaultUncaughtExceptionHandler(before);
	}

	@Test
	public void uncaughtExceptionIsReportedAndTheAppRestarts() throws Exception {
		AppDriver.server();
		// Only this test's activities are on the stack, so the handler finishes just this main
		// screen.
		ActivityStack.getInstance().getStack().clear();
		NewMainActivity main = AppDriver.launch(NewMainActivity.class);
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new NoExit());
		try {
			Thread worker = new Thread(() -> {
				throw new IllegalStateException("boom");
			});
			worker.start();
			// The exception goes to the default handler on the worker thread, and join waits until
			// the handler has returned. The JVM ignores the exit exception the handler throws, as
			// it ignores any exception thrown by an uncaught exception handler.
			worker.join();
		} finally {
			System.setSecurityManager(previous);
		}

		assertTrue(ShadowLog.getLogsForTag("MobclickAgent").get(0).msg.startsWith("java.lang.IllegalStateException: boom"));
		Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NewMainActivity.class.getName(), restart.getComponent().getClassName());
		assertTrue(main.isFinishing());
		assertEquals("boom", platformHandled.get(0).getMessage());
	}

	/** exitApp ends the process after finishing the activities: keep this JVM. */
	private static class NoExit extends SecurityManager {
		/**
		 * Allows every other permission, including restoring the previous manager in the finally
		 * block.
		 */
		@Override
		public void checkPermission(Permission perm) {
		}

		@Override
		public void checkExit(int status) {
			throw new SecurityException("exit " + status);
		}
	}
}
