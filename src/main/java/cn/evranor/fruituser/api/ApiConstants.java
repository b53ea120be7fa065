/*
 * Holds shared strings: server markers that JsonCallback compares against, fixed page addresses,
 * and format strings with one %s that ApiClient and callers fill with a path or file name.
 */
package cn.evranor.fruituser.api;

public class ApiConstants {
    /**
     * Not final; JsonCallback compares result_code with it and starts the re-login flow on a
     * match.
     */
    public static String ERROR_CODE_LOGGED_ELSEWHERE = "ERR-CUS-0005";
    /**
     * Compared with result_msg; a match takes the same re-login path as the code above.
     */
    public static String SECURITY_FAIL_MESSAGE = "安全验证不通过!";
    public static final String ABOUT_US_URL = "http://www.shop-demo.example/maboutus.html";
    // H5 页面地址
    public static final String SMS_INTRO_URL = "http://app.shop-demo.example/zs_jms.html";
    // 活动分享页 path
    public static final String ACTIVITY_SHARE_PATH = "/mall_v5/home/activity_share";
    // 拼团首页path
    public static String GROUP_INDEX_PATH = "/mall_v5/home/group_index";
    // 用户通用接口
    public static final String CUSTOMER_COMMON_URL_FORMAT = "http://app.shop-demo.example/appapi_v6/customer_common%s";
    // 用户安全接口（需登录参数）
    public static final String CUSTOMER_SECURITY_URL_FORMAT = "http://app.shop-demo.example/appapi_v6/customer_security%s";
    // 上传图片的地址格式
    public static final String IMAGE_URL_FORMAT = "http://img.shop-demo.example/%s";
    // 通用URI fomart
    public static final String APP_URL_FORMAT = "http://app.shop-demo.example%s";
    // 返利介绍h5地址
    public static final String REBATE_RULES_URL = "http://app.shop-demo.example/rebate_rules.html";



}
