/*
 * Thin wrappers over android.util.Log. logInfo, logError and logDebug always log with the caller's
 * tag. The rest log at error level only when AppConfig.debug is true, and the DefaultTag ones use
 * AppConfig.logTag. The methods within each of these groups behave the same.
 */
package cn.evranor.fruituser.utils;

import android.util.Log;

import cn.evranor.fruituser.AppConfig;

/**
 * 针对调试来封装Log的工具类
 */
public class Logger {

    public static void logInfo(String tag, String info) {
        Log.i(tag, info);
    }

    public static void logError(String tag, String error) {
        Log.e(tag, error);
    }

    public static void logDebug(String tag, String debug) {
        Log.d(tag, debug);
    }

    /** debug和Log.e配合使用  只有在debug版本才会记录 */
    public static void logErrorIfDebug(String tag, String error) {
        // When debug is off nothing reaches Log, though the caller has already built its message
        // string.
        if (AppConfig.debug) {
            Log.e(tag, error);
        }
    }

    /** debug和Log.e配合使用  只有在debug版本才会记录 */
    public static void logErrorIfDebugChecked(String tag, String error) {
        if (AppConfig.debug) {
            Log.e(tag, error);
        }
    }
    /** debug和Log.e配合使用  只有在debug版本才会记录 */
    public static void logErrorIfDebugVerbose(String tag, String error) {
        if (AppConfig.debug) {
            Log.e(tag, error);
        }
    }

    /** debug和Log.e配合使用  只有在debug版本才会记录 */
    public static void logDefaultTagError(String error) {
        if (AppConfig.debug) {
            Log.e(AppConfig.logTag, error);
        }
    }

    /** debug和Log.e配合使用  只有在debug版本才会记录 */
    public static void logDefaultTagErrorAlt(String error) {
        if (AppConfig.debug) {
            Log.e(AppConfig.logTag, error);
        }
    }

    /** debug和Log.e配合使用  只有在debug版本才会记录 */
    public static void logDefaultTagErrorAlt2(String error) {
        if (AppConfig.debug) {
            Log.e(AppConfig.logTag, error);
        }
    }

}
