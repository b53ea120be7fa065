package cn.evranor.fruituser;

/**
 * Global settings; debug follows the build's DEBUG flag at class load.
 */
public class AppConfig {
    // config constant, debug mode tag
    public static boolean debug = BuildConfig.DEBUG;
    public static String logTag = "TAG_DEFALUT";
}
