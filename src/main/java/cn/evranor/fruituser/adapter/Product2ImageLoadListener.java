/*
 * Callbacks for the second card's icon. The Bitmap override shows the loaded bitmap on
 * owner.product2Icon, and both other overrides set ic_product_default. All three write to the
 * owner's field, not the view argument.
 */
package cn.evranor.fruituser.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;

import com.b.a.a.a.a_2;
import com.b.a.a.a.b;
import com.b.a.a.c_2;

class Product2ImageLoadListener extends a_2<View> {
    final HomeMenuItemHolder owner;

    Product2ImageLoadListener(HomeMenuItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public void a(View view, String imageUri, Bitmap loadedBitmap, c_2 options, b source) {
        owner.product2Icon.setImageBitmap(loadedBitmap);
    }

    @Override
    public void a(View view, String imageUri, Drawable failDrawable) {
        owner.product2Icon.setImageResource(R.drawable.ic_product_default);
    }

    @Override
    public void a(View view, String imageUri, c_2 options) {
        owner.product2Icon.setImageResource(R.drawable.ic_product_default);
    }
}
