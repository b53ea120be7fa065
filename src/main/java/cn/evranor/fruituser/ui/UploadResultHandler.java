/*
 * Handles upload messages for AccountActivity. What 110 hides the loading dialog, shows the
 * pending image as the avatar when a path is set, broadcasts the login key and shows a success
 * toast. What 120 hides the dialog and shows a failure toast.
 */
package cn.evranor.fruituser.ui;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import cn.evranor.fruituser.fragment.LoginFragment;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.ToastUtils;

class UploadResultHandler implements Handler.Callback{
    final AccountActivity activity;

    UploadResultHandler(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 110:
                this.activity.loadingDialog.hide();
                if (this.activity.pendingImagePath != null)
                    this.activity.avatarImage.setImageBitmap(BitmapFactory.decodeFile(this.activity.pendingImagePath));
                BroadcastUtils.sendBroadcastAction(this.activity.context, LoginFragment.loginBroadcastKey);
                ToastUtils.showShortToast("上传成功");
                break;
            case 120:
                this.activity.loadingDialog.hide();
                ToastUtils.showShortToast("上传失败");
            default:
                break;
        }
        // Returns false for every message, so the Handler still passes it to its own
        // handleMessage.
        return false;
    }
}
