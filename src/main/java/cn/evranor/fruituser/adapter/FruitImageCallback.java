/*
 * Fills the fruit tile of a NewHomeActivityHolder. The override that receives a Bitmap shows it in
 * owner.fruitImage rather than in the view argument. The override that receives a Drawable ignores
 * it and shows the bundled homefruit resource.
 */
package cn.evranor.fruituser.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;

import com.b.a.a.a.a_2;
import com.b.a.a.a.b;
import com.b.a.a.c_2;

class FruitImageCallback extends a_2<View> {

    final NewHomeActivityHolder owner;

    FruitImageCallback(NewHomeActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public void a(View view, String imageUri, Bitmap loadedImage, c_2 imageInfo, b from) {
        owner.fruitImage.setImageBitmap(loadedImage);
    }

    @Override
    public void a(View view, String imageUri, Drawable failDrawable) {
        owner.fruitImage.setImageResource(R.drawable.homefruit);
    }
}
