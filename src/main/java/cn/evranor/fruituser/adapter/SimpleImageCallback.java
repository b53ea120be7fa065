/*
 * Shows the loaded bitmap in a SimpleProductHolder's icon on a white background, and in the two
 * other callbacks sets the default product drawable as the icon's background.
 */
package cn.evranor.fruituser.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;

import com.b.a.a.a.a_2;
import com.b.a.a.a.b;
import com.b.a.a.c_2;

/**
 * 加载完成后把图片显示出来
 * 
 */
class SimpleImageCallback extends a_2<View> {

    final SimpleProductHolder holder;
    SimpleImageCallback (SimpleProductHolder holder) {
        this.holder = holder;
    }
    @Override
    public void a(View imageView, String imageUri, Bitmap loadedImage, c_2 config, b source) {
        // Each callback writes to the holder's icon rather than to the view argument.
        holder.icon.setImageBitmap(loadedImage);
        holder.icon.setBackgroundResource(R.color.white);
    }

    @Override
    public void a(View imageView, String imageUri, Drawable drawable) {
        // Only the background changes here; the icon's image is left untouched.
        holder.icon.setBackgroundResource(R.drawable.ic_product_default);
    }

    @Override
    public void a(View view, String imageUri, c_2 config) {
        // This overload gets the same default background as the one above.
        holder.icon.setBackgroundResource(R.drawable.ic_product_default);
    }

}
