package cn.evranor.fruituser.service;

import android.app.Notification;

import cn.evranor.fruituser.utils.AppCacheFiles;
import cn.evranor.fruituser.utils.MathUtils;

import com.b.a.d.c;
import com.b.a.e.a.d;
import com.b.a.e.e;

import java.io.File;

class DownloadCallback extends d<File> {
    final DownloadService service;
    
    DownloadCallback (final DownloadService service) {
        this.service = service;
    }
    
    @Override
    public void b_() {
        super.b_();
        service.initNotification();
    }

    @Override
    public void a(e<File> responseInfo) {
        if (responseInfo.a.length() > 0) {
            service.notificationBuilder.setContentTitle("下载完毕").setProgress(10, 10, false);
            service.notificationBuilder.setContentText((CharSequence) null);
            Notification notification = service.notificationBuilder.build();
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            service.notificationManager.notify(0, notification);
            service.installApk(service.getApplication(), AppCacheFiles.getApkFile());
            service.stopSelf();
        }

    }

    @Override
    public void a(c error, String msg) {
        service.notificationBuilder.setContentTitle("下载失败").setProgress(0, 0, false);
        service.notificationBuilder.setContentText(msg);
        Notification notification = service.notificationBuilder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        service.notificationManager.notify(0, notification);
        service.stopSelf();
    }

    @Override
    public void a(long total, long current, boolean isUploading) {
        super.a(total, current, isUploading);
        if (service.progress < 10) {
            service.progress++;
        }
        service.notificationBuilder.setProgress(10, service.progress, false);
        service.notificationBuilder.setContentText(new StringBuffer().append(
                MathUtils.divideStrings(String.valueOf(current), String.valueOf(1024 * 1024), 1)).append("M"));
        service.notificationManager.notify(0, service.notificationBuilder.build());
    }
}
