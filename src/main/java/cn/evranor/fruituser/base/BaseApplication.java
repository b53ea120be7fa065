/*
 * Application subclass that, when the process starts, saves the application context, a Handler,
 * the thread running onCreate, that thread's id and a fresh shared Bundle into static fields, then
 * registers the CrashHandler singleton with this application.
 */
package cn.evranor.fruituser.base;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import cn.evranor.fruituser.CrashHandler;

public class BaseApplication extends Application{
	private static Context context;
	private static Handler handler;
	private static Thread mainThread;
	private static int mainThreadId;
	private static Bundle globalBundle;
	
	@Override
	public void onCreate() {
		super.onCreate();
		context= this.getApplicationContext();
		// Built on the thread running onCreate, so this Handler uses that thread's looper and
		// anything posted to it runs there.
		handler=new Handler();
		mainThread=Thread.currentThread();
		mainThreadId=android.os.Process.myTid();
		globalBundle=new Bundle();
		CrashHandler.getInstance().init(this);
	}
	public static Context getContext() {
		return context;
	}
	public static Handler getHandler() {
		return handler;
	}

	public static Thread getMainThread() {
		return mainThread;
	}

	public static int getMainThreadId() {
		return mainThreadId;
	}

	public static Bundle getGlobalBundle() {
		return globalBundle;
	}

	
}
