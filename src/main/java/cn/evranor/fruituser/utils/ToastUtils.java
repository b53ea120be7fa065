/*
 * Shows toasts through one reused Toast, so a new message replaces the visible one instead of
 * queuing behind it; a separate centered toast carries the add-to-cart message. showDebugToast,
 * showShortToast and showLongToast share shortToast and each reset its duration, and cancelToast
 * hides only that one.
 */
package cn.evranor.fruituser.utils;

import android.view.Gravity;
import android.widget.Toast;

import cn.evranor.fruituser.AppConfig;

public class ToastUtils {

    private static Toast shortToast;

    private static Toast itemAddedToast;

    public static void showDebugToast(String text) {
        if (AppConfig.debug) {
            if (shortToast == null) {
                shortToast = Toast.makeText(UiUtils.getAppContext(), text,
                        Toast.LENGTH_SHORT);
            } else {
                shortToast.setText(text);
                shortToast.setDuration(Toast.LENGTH_SHORT);
            }
            shortToast.show();
        }
    }

    public static void showShortToast(String text) {
        if (shortToast == null) {
            shortToast = Toast.makeText(UiUtils.getAppContext(), text,
                    Toast.LENGTH_SHORT);
        } else {
            shortToast.setText(text);
            shortToast.setDuration(Toast.LENGTH_SHORT);
        }
        shortToast.show();
    }

    public static void showLongToast(String text) {
        // A long toast sets LENGTH_LONG on the shared instance, and the next short call sets it
        // back.
        if (shortToast == null) {
            shortToast = Toast.makeText(UiUtils.getAppContext(), text,
                    Toast.LENGTH_LONG);
        } else {
            shortToast.setText(text);
            shortToast.setDuration(Toast.LENGTH_LONG);
        }
        shortToast.show();
    }

    public static void cancelToast() {
        if (shortToast != null) {
            shortToast.cancel();
        }
    }

    public static void showAddedToCartToast() {
        if (itemAddedToast == null) {
            itemAddedToast = Toast.makeText(UiUtils.getAppContext(), "商品已经成功加入购物车", Toast.LENGTH_SHORT);
            // Centered, then shifted up by a fifth of the screen height, so a 1920 px screen gives
            // a y offset of -384. The toast is built once, so it keeps the height measured at
            // first use.
            itemAddedToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, -DeviceUtils.getScreenHeight(UiUtils.getAppContext()) / 5);
            itemAddedToast.setDuration(Toast.LENGTH_SHORT);
        }
        itemAddedToast.show();
    }

}
