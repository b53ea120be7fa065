/*
 * Runs when the save dialog is confirmed. It writes the captured bitmap to a fixed wxcode.jpg file
 * in the app cache, using the context of the holder reached through the long-click listener.
 */
package cn.evranor.fruituser.adapter;

import android.graphics.Bitmap;

import cn.evranor.fruituser.ui.dialog.DialogUtils;
import cn.evranor.fruituser.utils.AppCacheFiles;
import cn.evranor.fruituser.utils.ImageUtils;

import java.io.IOException;

class SaveImageCallback implements DialogUtils.ConfirmCallback {

    final WxCodeLongClickListener longClickListener;
    private final Bitmap bitmap;

    SaveImageCallback(WxCodeLongClickListener wxCodeLongClickListener, Bitmap bitmap1) {
        longClickListener = wxCodeLongClickListener;
        bitmap = bitmap1;
    }

    @Override
    public void onConfirm() {
        try {

            ImageUtils.saveBitmap(longClickListener.holder.context,
                    AppCacheFiles.getCacheFile("wxcode.jpg").getAbsolutePath(), bitmap, 8);
        } catch (IOException e) {
            // An IOException is only printed; the user gets no notice and nothing is retried.
            e.printStackTrace();
        }
    }
}
