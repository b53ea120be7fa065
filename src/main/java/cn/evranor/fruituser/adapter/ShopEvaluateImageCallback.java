/*
 * Fills a ShopEvaluateHolder's avatar. The override that receives a Bitmap passes it with
 * owner.iconView to ImageUtils.setCircleBitmap. The override that receives a Drawable ignores its
 * argument and shows the bundled longin_default resource.
 */
package cn.evranor.fruituser.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.utils.ImageUtils;

import com.b.a.a.a.a_2;
import com.b.a.a.a.b;
import com.b.a.a.c_2;

class ShopEvaluateImageCallback extends a_2<View> {

    final ShopEvaluateHolder owner;

    ShopEvaluateImageCallback(ShopEvaluateHolder owner) {
        this.owner = owner;
    }

    @Override
    public void a(View view, String imageUri, Bitmap loadedImage, c_2 imageInfo, b from) {
        ImageUtils.setCircleBitmap(owner.iconView, loadedImage);
    }

    @Override
    public void a(View view, String imageUri, Drawable failDrawable) {
        owner.iconView.setImageResource(R.drawable.longin_default);
    }
}
