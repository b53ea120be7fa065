/*
 * Holds app-wide constants; appKey is static but not final, so it can be reassigned.
 */
package cn.evranor.fruituser.utils;

/**
 * 公司项目常量类,用于设置常量值,传递参数等
 */
public class AppConstants {

    public static String appKey = "YOUR_APP_KEY";//appkey值

}
