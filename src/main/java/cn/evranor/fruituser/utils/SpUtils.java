/*
 * Stores and reads settings in one private SharedPreferences file. The runtime class of the value,
 * or of the default, decides whether the boolean or the string setter and getter is used.
 */
package cn.evranor.fruituser.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类: 按值(或默认值)的类型存取字符串和布尔值
 */
public class SpUtils {

	private static final String FILE_NAME = "share_data";

	private static SharedPreferences getSp(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = getSp(context).edit();
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			// Any value that is not a Boolean is cast to String, so callers may store only Boolean
			// or String values.
			editor.putString(key, (String) value);
		}
		// commit writes synchronously and returns only after the file has been written.
		editor.commit();
	}

	public static Object get(Context context, String key, Object defaultValue) {
		SharedPreferences sp = getSp(context);
		if (defaultValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultValue);
		}
		// A null default also falls through to here and is read as a String.
		return sp.getString(key, (String) defaultValue);
	}

	public static boolean contains(Context context, String key) {
		return getSp(context).contains(key);
	}

	public static void remove(Context context, String key) {
		getSp(context).edit().remove(key).commit();
	}
}
