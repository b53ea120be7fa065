/*
 * JSON callback for saving the uploaded avatar key to the customer profile; when the request
 * starts, it posts message 110 to the account screen's handler.
 */
package cn.evranor.fruituser.ui;

import android.content.Context;

import cn.evranor.fruituser.api.JsonCallback;

class AvatarSaveCallback extends JsonCallback<String> {
    AvatarSaveCallback(AvatarUploadCallback callback, Context context ) {
        super( context );
        this.uploadCallback = callback;
    }
    final AvatarUploadCallback uploadCallback;

    @Override
    public void onStart() {
        uploadCallback.activity.handler.sendEmptyMessage(110);
    }
}
