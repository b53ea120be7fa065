/*
 * Puts the product bitmap into a HomeProductHolder's icon once the image loader delivers it.
 */
package cn.evranor.fruituser.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.b.a.a.a.a_2;
import com.b.a.a.a.b;
import com.b.a.a.c_2;

/**
 * 加载完成后把图片显示出来
 * 
 */
class ProductImageCallback extends a_2<View> {

    final HomeProductHolder holder;
    ProductImageCallback (HomeProductHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public void a(View imageView, String imageUri, Bitmap loadedImage, c_2 config, b source) {
        // Writes to the holder's icon rather than the view argument, so the holder must be the one
        // that asked for this load.
        holder.icon.setImageBitmap(loadedImage);
    }

    /**
     * This overload leaves the icon as it is.
     */
    @Override
    public void a(View imageView, String imageUri, Drawable drawable) {
    }

}
