/*
 * Callbacks passed with a product image request that update the holder's productIcon. The override
 * taking a Bitmap shows that bitmap on a white background, and the other two set the default
 * product drawable as the background.
 */
package cn.evranor.fruituser.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;

import com.b.a.a.a.a_2;
import com.b.a.a.a.b;
import com.b.a.a.c_2;

class ProductIconLoadListener extends a_2<View> {
    final ProductHolder holder;

    ProductIconLoadListener(ProductHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void a(View view, String s, Bitmap bitmap, c_2 bitmapDisplayConfig, b from) {
        // The white background replaces the default drawable that the other two overrides set.
        holder.productIcon.setBackgroundResource(R.color.white);
        holder.productIcon.setImageBitmap(bitmap);
    }

    @Override
    public void a(View view, String s, Drawable drawable) {
        holder.productIcon.setBackgroundResource(R.drawable.ic_product_default);
    }

    @Override
    public void a(View view, String s, c_2 bitmapDisplayConfig) {
        holder.productIcon.setBackgroundResource(R.drawable.ic_product_default);
    }
}
