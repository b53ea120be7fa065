package com.b.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.b.a.a.c_2;
import com.b.a.a.a.b;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for xUtils 2 BitmapUtils: loads an image URL off the main thread into a memory cache
 * and reports to the callback on the main looper, showing the configured loading drawable first.
 */
public class a_2 {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final LruCache<String, Bitmap> memoryCache;
	private c_2 config = new c_2();

	public a_2(Context context, String diskCacheDir) {
		this(context, diskCacheDir, 4 * 1024 * 1024);
	}

	/**
	 * The context and diskCacheDir are ignored, so images are kept only in memory. xUtils
	 * BitmapUtils also caches loaded images on disk under that directory.
	 */
	public a_2(Context context, String diskCacheDir, int memoryCacheSize) {
		memoryCache = new LruCache<String, Bitmap>(Math.max(memoryCacheSize, 1)) {
			@Override
			protected int sizeOf(String key, Bitmap value) {
				return value.getByteCount();
			}
		};
	}

	public void a(c_2 displayConfig) {
		this.config = displayConfig;
	}

	/** Clears the memory cache. */
	public void a() {
		memoryCache.evictAll();
	}

	public <T extends View> void a(final T view, final String uri,
			final com.b.a.a.a.a_2<T> callBack) {
		Bitmap cached = uri == null ? null : memoryCache.get(uri);
		if (cached != null) {
			callBack.a(view, uri, cached, config, b.MEMORY_CACHE);
			return;
		}
		show(view, config.loadingDrawable);
		callBack.a(view, uri, config);
		EXECUTOR.execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = load(uri);
				mainHandler.post(new Runnable() {
					public void run() {
						if (bitmap != null) {
							memoryCache.put(uri, bitmap);
							callBack.a(view, uri, bitmap, config, b.URI);
						} else {
							show(view, config.failedDrawable);
							callBack.a(view, uri, config.failedDrawable);
						}
					}
				});
			}
		});
	}

	private Bitmap load(String uri) {
		if (uri == null || uri.length() == 0) {
			return null;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() >= 300) {
				return null;
			}
			InputStream in = conn.getInputStream();
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = config.config;
				return BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}

	private static void show(View view, Drawable drawable) {
		if (drawable == null) {
			return;
		}
		if (view instanceof ImageView) {
			((ImageView) view).setImageDrawable(drawable);
		} else {
			view.setBackground(drawable);
		}
	}
}
