/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the previous
 * default. On a crash it stores the message and starts a CrashReportThread that logs and reports
 * the stack trace. It then waits three seconds, relaunches NewMainActivity in a new task, asks
 * ActivityStack to exit, and hands the exception to the saved handler. init must run before any
 * crash, because it supplies the Context used for both restarting and reporting.
 */
package cn.evranor.fruituser;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import java.lang.Thread.UncaughtExceptionHandler;

import cn.evranor.fruituser.manager.ActivityStack;
import cn.evranor.fruituser.ui.NewMainActivity;

public class CrashHandler implements UncaughtExceptionHandler {

	private static CrashHandler instance;
	private UncaughtExceptionHandler defaultHandler;
	Handler handler = new Handler(new CrashHandlerCallback(this));
	String crashMessage;
	Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context ctx) {
		this.context = ctx;
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns true on both of its paths, so the saved handler is called
		// whenever one existed when init ran.
		if (handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
			Log.e("uncaughtException--->CrashException",
					ex == null ? "null" : ex.getMessage());
		}
	}

	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return true;
		}
		crashMessage = ex.getLocalizedMessage();
		new CrashReportThread(this, ex).start();
		// give the report thread time to run before restarting
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e) {
		}
		restartApp();
		return true;
	}

	private void restartApp() {
		Intent intent = new Intent(context, NewMainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		ActivityStack.getInstance().exitApp();
	}

}
