/*
 * Fills the account screen's avatar image from an image load: the override that takes a Bitmap
 * shows that bitmap, and the override that takes a Drawable ignores its drawable and shows the
 * bundled default picture instead.
 */
package cn.evranor.fruituser.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;

import com.b.a.a.c_2;

class AvatarLoadingListener extends com.b.a.a.a.a_2<View> {
    AvatarLoadingListener(AccountActivity activity) {this.activity = activity;}
    final AccountActivity activity;

    @Override
    public void a(View container, String uri, Bitmap bit, c_2 config, com.b.a.a.a.b from) {
        activity.avatarImage.setImageBitmap(bit);
    }

    @Override
    public void a( View container, String uri, Drawable error) {
        activity.avatarImage.setImageResource(R.drawable.longin_default);
    }
}
