/*
 * Click handler for the call dialog's confirm button; it opens the system dialer with the stored
 * number filled in, then closes the dialog.
 */
package cn.evranor.fruituser.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.evranor.fruituser.ui.dialog.CommonDialog;

/**
 *  自定义拨打电话dialog click监听器
 */
class DialClickListener implements View.OnClickListener {
    /** 要拨打的电话号码 */
    private final String phoneNumber;
    private final Context context;
    private final CommonDialog dialog;

    DialClickListener(String phoneNumber, Context context, CommonDialog dialog) {
        this.phoneNumber = phoneNumber;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            /** 上面传过来的电话号码 */
            String tel = "tel://" + phoneNumber;
            Intent intent = new Intent();
            /** 指定 主action:拨打电话 ,此项为固定写法 */
            intent.setAction(Intent.ACTION_DIAL);
            // NEW_TASK lets the dialer start even when context is not an Activity; ACTION_DIAL
            // only fills in the number, so no call permission is needed.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(tel));
            /** 指定跳转 */
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
        // Runs whether or not the dialer started, so the dialog always closes.
        dialog.dismiss();
    }
}
