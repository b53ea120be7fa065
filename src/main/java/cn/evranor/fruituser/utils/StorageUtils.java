/*
 * Checks whether external storage is mounted and builds the path of its root; check availability
 * before using the path.
 */
package cn.evranor.fruituser.utils;

import android.os.Environment;

import java.io.File;

/**
 * SD卡工具类
 */
public class StorageUtils {

	public static boolean isSdCardAvailable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * SD卡根目录, 以"/"结尾
	 */
	public static String getSdCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	}
}
