/*
 * Posts and cancels status-bar notifications through one NotificationManager taken from the
 * application context. Three fixed ids separate the kinds: network 10, general 20 and order 30.
 * Posting the same kind again therefore replaces the earlier notification of that kind. An order
 * notification opens OrderDetailActivity for the given order id. cancelNotification takes whatever
 * id the caller passes.
 */
package cn.evranor.fruituser.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.ui.OrderDetailActivity;
import cn.evranor.fruituser.utils.UiUtils;

public class NotificationHelper {
    private static NotificationHelper instance;
    private int networkNotifyId = 10;
    private int generalNotifyId = 20;
    private int orderNotifyId = 30;
    private NotificationManager notificationManager;

    private NotificationHelper() {
        // Taken from the application context, so the manager is not tied to any activity.
        notificationManager = (NotificationManager) UiUtils.getAppContext()
            .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationHelper getInstance() {
        if (instance != null) {
            return instance;
        }
        return new NotificationHelper();
    }

    public void showNetworkError(Context context) {
        // Only the ticker and the small icon are set; there is no title or body text.
        Notification.Builder builder = new Notification.Builder(context);
        builder.setTicker("网络似乎断开");
        builder.setSmallIcon(R.drawable.ic_launcher);
        notificationManager.notify(networkNotifyId, builder.build());
        try {
            // Blocks the calling thread for 2000 ms between posting and cancelling, so the notice
            // is shown for about that long.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        notificationManager.cancel(networkNotifyId);
    }

    public void showNotification(Context context, int resId, String title, String contentInfo,
                                 String contentText) {
        Notification.Builder builder = new Notification.Builder(context);
        builder.setTicker(title);
        // contentInfo becomes the title, and title is used only as the ticker text.
        builder.setContentTitle(contentInfo);
        builder.setContentText(contentText);
        builder.setSmallIcon(resId);
        notificationManager.notify(generalNotifyId, builder.build());
    }

    public void showOrderNotification(Context context, int resId, String title,
                                      String contentText, String orderId) {
        Notification.Builder builder = new Notification.Builder(context);
        builder.setTicker(title);
        builder.setContentTitle("新消息");
        builder.setContentText(contentText);
        Intent notificationIntent = new Intent(context, OrderDetailActivity.class);
        notificationIntent.putExtra(OrderDetailActivity.ORDER_ID_KEY, orderId);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 1000 with FLAG_UPDATE_CURRENT means every order notification shares one
        // PendingIntent. Its order-id extra is overwritten by the latest call, which fits the
        // single order id 30.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 1000, notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(resId);
        // Tapping the notification opens the order and removes the notification.
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        // DEFAULT_ALL turns on the default sound, vibration and lights; it is set on the
        // Notification after build.
        notification.defaults = Notification.DEFAULT_ALL;
        notificationManager.notify(orderNotifyId, notification);
    }

    public void cancelNotification(int id) {
        notificationManager.cancel(id);
    }
}
