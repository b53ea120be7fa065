/*
 * Gives code that has no Context of its own access to app-wide resources, the main-thread Handler
 * and unit conversions, all through the static context and handler held by BaseApplication.
 * Conversions use the current display density. runOnUiThread either runs the task directly or
 * posts it, chosen by comparing the calling thread's id with the main thread id.
 */
package cn.evranor.fruituser.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Process;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evranor.fruituser.base.BaseApplication;

/**
 * 跟UI相关的公共类，用来提供上下文、Handler
 * 
 */
public class UiUtils {

	public static View inflate(Context ctx, int resId, ViewGroup root) {
		LayoutInflater inflater = LayoutInflater.from(ctx);
		View v;
		// With a root, the parent's layout params are applied but the view is not attached to it;
		// without one, the params on the layout's root are dropped.
		if (root != null) {
			v = inflater.inflate(resId, root, false);
		} else {
			v = inflater.inflate(resId, null);
		}
		return v;
	}

	public static Context getAppContext() {
		return BaseApplication.getContext();
	}

	public static Resources getAppResources() {
		return getAppContext().getResources();
	}

	public static Handler getMainHandler() {
		return BaseApplication.getHandler();
	}

	public static Thread getMainThread() {
		return BaseApplication.getMainThread();
	}

	public static int getMainThreadId() {
		return BaseApplication.getMainThreadId();
	}

	public static String getString2(int id) {
		return getAppResources().getString(id);
	}

	public static String getFormattedString(int id, Object... objects) {
		return getAppResources().getString(id, objects);
	}

	public static String[] getStringArray2(int id) {
		return getAppResources().getStringArray(id);
	}

	public static ColorStateList getColorStateList2(int id) {
		return getAppResources().getColorStateList(id);
	}

	public static ColorStateList getColorStateListById(int id) {
		return getAppResources().getColorStateList(id);
	}

	public static Drawable getDrawable2(int id) {
		return getAppResources().getDrawable(id);
	}

	public static int dpToPx(int dp) {
		float density = getAppResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest: 5 dp at density 2.75 is 13.75 + 0.5 =
		// 14.25, so 14 px.
		return (int) (dp * density + 0.5);
	}
	public static int dpToPxFloat(float dp) {
		float density = getAppResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5);
	}

	public static int pxToDp(int px) {
		float density = getAppResources().getDisplayMetrics().density;
		return (int) (px / density + 0.5);
	}
	public static int spToPx(int sp){
		DisplayMetrics metrics = getAppResources().getDisplayMetrics();
		// Unlike the other conversions this one truncates: 14 sp at scaledDensity 2.2 is 30.8 and
		// returns 30.
		return (int) (sp * metrics.scaledDensity);
	}
	public static int pxToSp(int px) {
		float scale = getAppResources().getDisplayMetrics().scaledDensity;
		return (int) (px / scale + 0.5);
	}
	
	public static boolean isMainThread() {
		// myTid returns the calling thread's id, which is compared with the main thread id stored
		// by BaseApplication.
		int myPid = Process.myTid();
		return myPid == getMainThreadId();
	}

	public static void runOnUiThread(Runnable r) {
		if (isMainThread()) {
			r.run();
		} else {
			getMainHandler().post(r);
		}
	}
}
