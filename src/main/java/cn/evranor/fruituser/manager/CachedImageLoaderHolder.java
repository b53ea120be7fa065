/*
 * Holds one shared a_2, built lazily from the first caller's context. It is given a path under the
 * "cache" entry of AppCacheFiles and a size of one eighth of the heap limit. Later calls ignore
 * their context, and clearCache forwards to a() on that same instance.
 */
package cn.evranor.fruituser.manager;

import android.content.Context;
import android.graphics.Bitmap;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.utils.AppCacheFiles;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.a_2;
import com.b.a.a.c_2;

public class CachedImageLoaderHolder {

    private static CachedImageLoaderHolder instance;

    private a_2 imageLoader;

    private CachedImageLoaderHolder(Context context) {
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // One eighth of maxMemory: a 256 MB limit gives 33554432.
        int cacheSize = maxMemory / 8;
        imageLoader = new a_2(context,
            AppCacheFiles.getCacheFile("cache").getAbsolutePath(), cacheSize);
        // Set up once with RGB_565 and the default product drawable, which is passed to both b and
        // a before the c_2 is handed to the a_2.
        c_2 options = new c_2();
        options.a(Bitmap.Config.RGB_565);
        options.b(UiUtils.getDrawable2(R.drawable.ic_product_default));
        options.a(UiUtils.getDrawable2(R.drawable.ic_product_default));
        imageLoader.a(options);
    }

    /**
     * One holder, built on the first call and kept in instance, so every caller shares its loader and cache.
     */
    public static synchronized CachedImageLoaderHolder getInstance(Context context) {
        if (instance != null) {
            return instance;
        }
        instance = new CachedImageLoaderHolder(context);
        return instance;
    }

    public a_2 getImageLoader() {
        return imageLoader;
    }

    public void clearCache() {
        imageLoader.a();
    }
}
