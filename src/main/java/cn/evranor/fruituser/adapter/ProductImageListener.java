/*
 * Handles results for a ProductSearchHolder's image. The Bitmap override shows the bitmap in
 * productImage. The Drawable override shows the default product drawable as the image itself, not
 * as its background.
 */
package cn.evranor.fruituser.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;

import com.b.a.a.a.a_2;
import com.b.a.a.a.b;
import com.b.a.a.c_2;

class ProductImageListener extends a_2<View> {

    final ProductSearchHolder holder;

    ProductImageListener(ProductSearchHolder productSearchHolder) {
        holder = productSearchHolder;
    }

    @Override
    public void a(View view, String s, Bitmap bitmap, c_2 loadedFrom, b b1) {
        holder.productImage.setImageBitmap(bitmap);
    }

    @Override
    public void a(View view, String s, Drawable drawable) {
        holder.productImage.setImageResource(R.drawable.ic_product_default);
    }
}
