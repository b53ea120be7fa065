/*
 * On a long press, opens a confirm dialog with hard-coded title, message and button texts.
 * Confirming hands the captured bitmap to SaveImageCallback.
 */
package cn.evranor.fruituser.adapter;

import android.graphics.Bitmap;
import android.view.View;

import cn.evranor.fruituser.ui.dialog.DialogUtils;

class WxCodeLongClickListener implements View.OnLongClickListener {

    final WxGroupCodeHolder holder;
    private final Bitmap bitmap;

    WxCodeLongClickListener(WxGroupCodeHolder wxGroupCodeHolder, Bitmap bitmap1) {
        holder = wxGroupCodeHolder;
        bitmap = bitmap1;
    }

    @Override
    public boolean onLongClick(View view) {
        DialogUtils.showDialog(holder.context, "温馨提示", "保存二维码图片", "确定", "取消", false,
                new SaveImageCallback(this, bitmap));
        // Returning false reports the long press as not consumed.
        return false;
    }
}
