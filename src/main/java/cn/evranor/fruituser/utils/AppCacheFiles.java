/*
 * Builds File objects and path strings inside the app's "sgoneuser" folder. It picks external
 * storage when StorageUtils reports the SD card available and the app's internal cache directory
 * otherwise. Nothing is created on disk, so callers must create parent folders themselves.
 */
package cn.evranor.fruituser.utils;

import android.os.SystemClock;

import java.io.File;
import java.util.Random;

/**
 * 缓存文件路径工具类
 */
public class AppCacheFiles {

    public static File getApkFile() {

        if (StorageUtils.isSdCardAvailable()) {
            // The SD branch appends "sgoneuser/" directly to getSdCardPath() with no separator of
            // its own, while the cache branch adds the "/" itself.
            return new File(StorageUtils.getSdCardPath() + "sgoneuser/sgoneuser.apk");
        } else {
            return new File(UiUtils.getAppContext().getCacheDir() + "/sgoneuser/sgoneuser.apk");
        }
    }

    public static File getCacheFile(String name) {

        if (StorageUtils.isSdCardAvailable()) {
            return new File(StorageUtils.getSdCardPath() + "sgoneuser/" + name);
        } else {
            return new File(UiUtils.getAppContext().getCacheDir() + "/sgoneuser/" + name);
        }
    }

    public static String createTempImagePath() {
        String path;
        // A new Random with the fixed seed 10000 is built on every call, so nextInt() gives the
        // same number each time; the part of the name that varies is
        // SystemClock.currentThreadTimeMillis(), the calling thread's running time in ms.
        Random random = new Random(10000);
        if (StorageUtils.isSdCardAvailable()) {
            path = StorageUtils.getSdCardPath() + "sgoneuser/" + "sgoneuser"
                    + SystemClock.currentThreadTimeMillis() + random.nextInt() + ".jpg";
        } else {
            path = UiUtils.getAppContext().getCacheDir()
                    + "/sgoneuser/" + SystemClock.currentThreadTimeMillis() + random.nextInt() + ".jpg";
        }
        return path;
    }

    public static File getEvranorCacheFile(String name) {

        if (StorageUtils.isSdCardAvailable()) {
            return new File(StorageUtils.getSdCardPath() + "sgoneuser/" + name);
        } else {
            return new File(UiUtils.getAppContext().getCacheDir() + "/sgoneuser/" + name);
        }
    }
}
