package com.b.a.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Stand-in for xUtils 2 BitmapDisplayConfig: the bitmap config and the loading and failed drawables. */
public class c_2 {
	public Bitmap.Config config = Bitmap.Config.ARGB_8888;
	public Drawable loadingDrawable;
	public Drawable failedDrawable;

	public void a(Bitmap.Config config) {
		this.config = config;
	}

	public void a(Drawable loading) {
		this.loadingDrawable = loading;
	}

	public void b(Drawable failed) {
		this.failedDrawable = failed;
	}
}
