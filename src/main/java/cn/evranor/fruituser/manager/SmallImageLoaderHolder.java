/*
 * Holds a second shared a_2, built from the first caller's context with a path under the "pic"
 * entry of AppCacheFiles and no size argument. It gets the same c_2 setup: RGB_565 and the default
 * product drawable passed to both b and a. Later calls ignore their context.
 */
package cn.evranor.fruituser.manager;

import android.content.Context;
import android.graphics.Bitmap;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.utils.AppCacheFiles;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.a_2;
import com.b.a.a.c_2;

public class SmallImageLoaderHolder {

    private static SmallImageLoaderHolder instance;

    private a_2 imageLoader;

    private SmallImageLoaderHolder(Context context) {
        imageLoader = new a_2(context,
            AppCacheFiles.getCacheFile("pic").getAbsolutePath());
        c_2 options = new c_2();
        options.a(Bitmap.Config.RGB_565);
        options.b(UiUtils.getDrawable2(R.drawable.ic_product_default));
        options.a(UiUtils.getDrawable2(R.drawable.ic_product_default));
        imageLoader.a(options);
    }

    /**
     * One holder, built on the first call and kept in instance, so every caller shares its loader and cache.
     */
    public static synchronized SmallImageLoaderHolder getInstance(Context context2) {
        if (instance != null) {
            return instance;
        }
        instance = new SmallImageLoaderHolder(context2);
        return instance;
    }

    public a_2 getImageLoader() {
        return imageLoader;
    }

}
