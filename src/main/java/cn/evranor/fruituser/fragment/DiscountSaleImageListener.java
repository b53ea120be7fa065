/*
 * Listener given with CartTotalCallback's banner request. Each of its three overrides writes to
 * the fragment's bannerImage and never uses the View argument it receives. The override that
 * receives a Bitmap shows that bitmap, and the other two show ic_product_default.
 */
package cn.evranor.fruituser.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;

import com.b.a.a.a.a_2;
import com.b.a.a.a.b;
import com.b.a.a.c_2;

// 加载顶部横幅图片,失败时显示默认图片
class DiscountSaleImageListener extends a_2<View>
{
    final CartTotalCallback fragment;

    @Override
    public void a(View view, String imageUri, Bitmap loadedImage,
    		c_2 config, b from) {
        fragment.bannerImage.setImageBitmap(loadedImage);
    }

    @Override
    public void a(View view, String imageUri, Drawable failDrawable)
    {
        fragment.bannerImage.setImageResource(R.drawable.ic_product_default);
    }

    @Override
    public void a(View view, String imageUri, c_2 config)
    {
        fragment.bannerImage.setImageResource(R.drawable.ic_product_default);
    }

    DiscountSaleImageListener(CartTotalCallback fragment)
    {
        super();
        this.fragment = fragment;
    }
}
