/*
 * Handles the avatar upload result: an error posts message 120 to the account screen's handler,
 * and a success saves the new avatar URL in the stored login and sends the returned key to the
 * server.
 */
package cn.evranor.fruituser.ui;

import android.text.TextUtils;

import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.bean.LoginBean;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.net.upload.ImageUploader;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarUploadCallback implements ImageUploader.ProgressCallback {
    AvatarUploadCallback( AccountActivity activity ){
        this.activity = activity;
    }
    final AccountActivity activity;

    @Override
    public void onProgress(long total, long current) {
    }

    @Override
    public void onError(Exception error) {
        activity.handler.sendEmptyMessage(120);
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // getString throws JSONException when "key" is absent, which is caught below; an empty
            // key skips both the local save and the server update.
            if(!TextUtils.isEmpty(response.getString("key"))) {
                LoginBean bean = PrefStore.getInstance().getLogin();
                // The stored URL is a fixed prefix followed by the key, while the server call
                // below gets only the bare key.
                bean.setFace(String.format("http://cdn.example/%s",
                        response.getString("key")));
                PrefStore.getInstance().saveLogin(bean);
                ShopApi.updateCustomerInfo(
                        response.getString("key"), new AvatarSaveCallback( this, activity.context ));
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }
}
