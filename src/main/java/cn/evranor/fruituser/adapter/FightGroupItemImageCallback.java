/*
 * Fills the image of a FightGroupHolder. The override that receives a Bitmap shows it in
 * owner.image, not in the view argument. The override that receives a Drawable ignores it and
 * shows the bundled ic_product_default resource.
 */
package cn.evranor.fruituser.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;

import com.b.a.a.a.a_2;
import com.b.a.a.a.b;
import com.b.a.a.c_2;

class FightGroupItemImageCallback extends a_2<View> {

    final FightGroupHolder owner;

    FightGroupItemImageCallback(FightGroupHolder owner) {
        this.owner = owner;
    }

    @Override
    public void a(View view, String imageUri, Bitmap loadedImage, c_2 imageInfo, b from) {
        owner.image.setImageBitmap(loadedImage);
    }

    @Override
    public void a(View view, String imageUri, Drawable failDrawable) {
        owner.image.setImageResource(R.drawable.ic_product_default);
    }
}
