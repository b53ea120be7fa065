/*
 * Callbacks tied to one recommended row's icon, kept in their own field because each row inflates
 * its own ImageView. The override taking a Bitmap shows that bitmap on white, and the other two
 * set the default product drawable as the background.
 */
package cn.evranor.fruituser.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import cn.evranor.fruituser.R;

import com.b.a.a.a.a_2;
import com.b.a.a.a.b;
import com.b.a.a.c_2;

class RecommendIconLoadListener extends a_2<View> {
    final RecommendHolder holder;
    private final ImageView imageView;

    RecommendIconLoadListener(RecommendHolder holder, ImageView imageView) {
        super();
        this.holder = holder;
        this.imageView = imageView;
    }

    @Override
    public void a(View view, String s, Bitmap bitmap, c_2 bitmapDisplayConfig, b from) {
        imageView.setImageBitmap(bitmap);
        imageView.setBackgroundResource(R.color.white);
    }

    @Override
    public void a(View view, String s, Drawable drawable) {
        imageView.setBackgroundResource(R.drawable.ic_product_default);
    }

    @Override
    public void a(View view, String s, c_2 bitmapDisplayConfig) {
        imageView.setBackgroundResource(R.drawable.ic_product_default);
    }
}
