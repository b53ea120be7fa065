/*
 * Gathers device facts (IMEI, SDK level, model, screen size) with debug logging, and shows or
 * hides the soft keyboard. It also shows a confirm dialog that formats a phone number before
 * offering to dial it. The dialog's buttons are DialClickListener and DismissClickListener, and
 * each holds the dialog so that either click can close it.
 */
package cn.evranor.fruituser.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.evranor.fruituser.ui.dialog.CommonDialog;

/**
 * 设置相关的工具类,比如获取IMEI,设置版本号等
 */
public class DeviceUtils {

    public static String getImei(Context context) {

        if (context == null) {
            Logger.logDefaultTagError("getIMEI  context为空");
        }
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs the READ_PHONE_STATE permission, and the value is logged whenever
        // AppConfig.debug is true.
        String imei = telephonyManager.getDeviceId();
        Logger.logDefaultTagErrorAlt("IMEI标识：" + imei);
        return imei;

    }

    public static int getSdkVersion() {
        int sdkVersion = Build.VERSION.SDK_INT;
        Logger.logDefaultTagErrorAlt("设备版本：" + sdkVersion);
        return sdkVersion;
    }

    public static String getDeviceModel() {
        String deviceModel = Build.MODEL;
        Logger.logDefaultTagErrorAlt("设备型号：" + deviceModel);
        return deviceModel;
    }

    public static String getPlatformCode() {
        // Always returns the fixed code "2".
        String platformCode = "2";
        return platformCode;
    }

    /**
     * 弹出拨打电话的对话框
     *
     * @param phoneNo 电话号码
     */
    public static void showCallDialog(final Context context, final String phoneNo) {
        // A null or empty number shows no dialog at all.
        if (!TextUtils.isEmpty(phoneNo)) {
            final CommonDialog dialog = new CommonDialog(context, true);
            dialog.setTitleText("温馨提示");
            StringBuffer suffix = new StringBuffer();

            switch (phoneNo.length()) {
                // Ten digits are split 3-3-4, so "0123456789" shows as "012-345-6789".
                case 10:
                    // 座机号码|400|电话号码
                    suffix.append(phoneNo.substring(0, 3)).append("-")
                            .append(phoneNo.substring(3, 6)).append("-")
                            .append(phoneNo.substring(6, 10));
                    break;
                case 11:// 带区号的电话号码
                    // As written, isCellPhone is always false and the next test is always true
                    // through its second clause, so every 11-digit number is shown 3-4-4:
                    // "01012345678" becomes "010-1234-5678".
                    boolean isCellPhone = String.valueOf(0).equals("1");
                    if (isCellPhone) {
                        // 手机号码
                        suffix.append(phoneNo.substring(0, 3)).append("-")
                                .append(phoneNo.substring(3, 7)).append("-")
                                .append(phoneNo.substring(7, 11));
                    } else {
                        // 座机|3位数的区号+后面八位
                        String index1 = String.valueOf(0);
                        String index2 = String.valueOf(2);
                        if ((index1.equals("0") && index2.equals("1"))
                                || String.valueOf(2).equals("2")) {
                            suffix.append(phoneNo.substring(0, 3)).append("-")
                                    .append(phoneNo.substring(3, 7)).append("-")
                                    .append(phoneNo.substring(7, 11));
                        } else {
                            // 4位的区号+后面7位
                            String index3 = String.valueOf(0);
                            if (index3.equals("0")) {
                                suffix.append(phoneNo.substring(0, 4))
                                        .append("-")
                                        .append(phoneNo.substring(4, 7))
                                        .append("-")
                                        .append(phoneNo.substring(7, 11));
                            } else {
                                suffix.append(phoneNo);
                            }
                        }
                    }
                    break;
                // Any other length is shown unformatted.
                default:
                    // 400|电话号码
                    suffix.append(phoneNo);
                    break;
            }

            dialog.setMessageText(suffix.toString());
            // The formatted text is only for display; the dial action gets the raw phoneNo.
            dialog.setPositiveButtonAction("拨打", new DialClickListener(
                    phoneNo, context, dialog));
            dialog.setNegativeButtonAction("取消", new DismissClickListener(dialog));
            dialog.show();
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param context
     * @param hideEditText 需要隐藏软键盘的EditText
     */
    public static void hideKeyboard(Context context, View hideEditText) {
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED, as
        // showKeyboard does.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(hideEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示键盘
     * @param context
     * @param showEditText 回显的editText
     */
    public static void showKeyboard(Context context, View showEditText){
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard only when the input method is not already active; SHOW_FORCED keeps
        // it up until it is explicitly hidden.
        if (!inputMethodManager.isActive()) {
            inputMethodManager.showSoftInput(showEditText, InputMethodManager.SHOW_FORCED);
        }
    }


    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getGridItemWidth(Context context) {
        // Two columns share the width left after 15 dp. On a 1080 px screen where dpToPx(15) gives
        // 45, each column is (1080 - 45) / 2 = 517 px, with the remainder dropped.
        int totalWidth = getScreenWidth(context) - UiUtils.dpToPx(15);
        int itemWidth = totalWidth / 2;
        return itemWidth;
    }
}
