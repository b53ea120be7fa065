/*
 * Image-load callback for GroupsSubmitFragment's product icon: the overload given a Bitmap
 * displays it, and the overload given an error Drawable shows the default product image instead.
 */
package cn.evranor.fruituser.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;

import com.b.a.a.a.a_2;
import com.b.a.a.c_2;

/**
 * 商品图片的加载回调
 *
 */
class ProductImageCallback extends a_2<View> {
    final GroupsSubmitFragment submitFragment;

    ProductImageCallback(GroupsSubmitFragment fragment) {
        super();
        submitFragment = fragment;
    }

    @Override
    public void a(View loadedView, String uri, Bitmap bitmap, c_2 loadedFrom,
                                  com.b.a.a.a.b loadPrirority) {
        // Writes straight to the fragment's productIcon field and does not use loadedView.
        submitFragment.productIcon.setImageBitmap(bitmap);
    }

    @Override
    public void a(View loadedView, String uri, Drawable errorDrawable) {
        submitFragment.productIcon.setImageResource(R.drawable.ic_product_default);
    }
}
