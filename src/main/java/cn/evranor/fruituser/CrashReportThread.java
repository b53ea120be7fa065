/*
 * Worker thread that logs each stack frame of a crash as class:method(line). It then sends the
 * full printed stack trace through MobclickAgent.reportError with the CrashHandler's context.
 */
package cn.evranor.fruituser;

import android.os.Looper;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.io.PrintWriter;
import java.io.StringWriter;

class CrashReportThread extends Thread {

	private final Throwable throwable;
	final CrashHandler crashHandler;

	CrashReportThread(CrashHandler crashHandler, Throwable ex) {
		super();
		this.crashHandler = crashHandler;
		throwable = ex;
	}

	@SuppressWarnings("null")
	@Override
	public void run() {
		// A Looper is prepared here and entered at the end, so run stays blocked in Looper.loop
		// until that looper is quit.
		Looper.prepare();

		StackTraceElement[] elements = throwable.getStackTrace();
		if (crashHandler.crashMessage == null) {
			crashHandler.crashMessage = "null";
		}
		for (StackTraceElement element : elements) {
			Log.e("CrashException", element.getClassName() + ":"
					+ element.getMethodName() + "(" + element.getLineNumber()
					+ ")");
		}

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(printWriter);
		MobclickAgent.reportError(crashHandler.context, writer.toString());

		Looper.loop();
	}

}
