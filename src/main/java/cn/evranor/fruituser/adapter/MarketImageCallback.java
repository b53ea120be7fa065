/*
 * Fills the market tile of a NewHomeActivityHolder. The override that receives a Bitmap shows it
 * in owner.marketImage rather than in the view argument. The override that receives a Drawable
 * ignores it and shows the bundled homemarket resource.
 */
package cn.evranor.fruituser.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;

import com.b.a.a.a.a_2;
import com.b.a.a.a.b;
import com.b.a.a.c_2;

class MarketImageCallback extends a_2<View> {

    final NewHomeActivityHolder owner;

    MarketImageCallback(NewHomeActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public void a(View view, String imageUri, Bitmap loadedImage, c_2 imageInfo, b from) {
        owner.marketImage.setImageBitmap(loadedImage);
    }

    @Override
    public void a(View view, String imageUri, Drawable failDrawable) {
        owner.marketImage.setImageResource(R.drawable.homemarket);
    }
}
