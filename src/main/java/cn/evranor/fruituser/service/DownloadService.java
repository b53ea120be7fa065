package cn.evranor.fruituser.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.ApiClient;
import cn.evranor.fruituser.utils.AppCacheFiles;

import java.io.File;

public class DownloadService extends Service {

    public static String EXTRA_DOWNLOAD_URL = "downloadurl";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private String downloadUrl;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            downloadUrl = intent.getStringExtra(EXTRA_DOWNLOAD_URL);
        }
        if (TextUtils.isEmpty(downloadUrl)) {
            return super.onStartCommand(intent, flags, startId);
        }

        ApiClient.downloadFile(downloadUrl, AppCacheFiles.getApkFile().getAbsolutePath(), new DownloadCallback(this));
        return super.onStartCommand(intent, flags, startId);
    }

    NotificationManager notificationManager;
    Notification.Builder notificationBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new Notification.Builder(this);
    }

    int progress = 0;

    final void initNotification() {
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
        notificationBuilder.setContentTitle("正在下载");
    }

    /**
     * 安装apk
     *
     * @param context
     * @param apkFile
     */
    final void installApk(Context context, File apkFile) {
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        context.startActivity(intent);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        notificationBuilder.setContentTitle("等待确认安装...").setProgress(0,0,false);
        notificationBuilder.setContentText((CharSequence) null);
        Notification notification = notificationBuilder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(0, notification);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        notificationManager.cancel(0);

    }
}
