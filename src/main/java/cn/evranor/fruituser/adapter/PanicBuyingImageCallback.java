/*
 * Fills the panic-buying tile of a NewHomeActivityHolder. The override that receives a Bitmap
 * shows it in owner.panicBuyingImage. The override that receives a Drawable ignores it and shows
 * the bundled panicbuying resource. This callback also overrides the three-argument variant taking
 * a c_2, which shows the same panicbuying drawable.
 */
package cn.evranor.fruituser.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;

import com.b.a.a.a.a_2;
import com.b.a.a.a.b;
import com.b.a.a.c_2;

class PanicBuyingImageCallback extends a_2<View> {

    final NewHomeActivityHolder owner;

    PanicBuyingImageCallback(NewHomeActivityHolder owner) {
        this.owner = owner;
    }

    @Override
    public void a(View view, String imageUri, Bitmap loadedImage, c_2 imageInfo, b from) {
        owner.panicBuyingImage.setImageBitmap(loadedImage);
    }

    @Override
    public void a(View view, String imageUri, Drawable failDrawable) {
        owner.panicBuyingImage.setImageResource(R.drawable.panicbuying);
    }

    @Override
    public void a(View view, String imageUri, c_2 failReason) {
        owner.panicBuyingImage.setImageResource(R.drawable.panicbuying);
    }
}
