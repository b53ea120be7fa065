/*
 * Handles the image request for one banner page. It keeps the ImageView that BannerPagerAdapter
 * created and writes to that view, not to the container argument. Depending on which override
 * runs, it either shows the returned bitmap or sets the default product drawable as the
 * background.
 */
package cn.evranor.fruituser.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.evranor.fruituser.R;

import com.b.a.a.c_2;

class BannerImageListener extends com.b.a.a.a.a_2<ImageView> {
    final BannerPagerAdapter adapter;
    private final ImageView imageView;

    BannerImageListener(BannerPagerAdapter adapter, ImageView imageView) {
        super();
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void a(ImageView container, String uri, Bitmap bitmap, c_2 config, com.b.a.a.a.b from) {
        this.imageView.setImageBitmap(bitmap);
        // Replaces any placeholder background with plain white behind the bitmap.
        this.imageView.setBackgroundResource(R.color.white);
    }

    @Override
    public void a(ImageView container, String uri, Drawable drawable) {
        this.imageView.setBackgroundResource(R.drawable.ic_product_default);
    }

    @Override
    public void a(ImageView container, String uri, c_2 config) {
        this.imageView.setBackgroundResource(R.drawable.ic_product_default);
    }
}
