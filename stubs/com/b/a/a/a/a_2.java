package com.b.a.a.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.b.a.a.c_2;

/**
 * Stand-in for xUtils 2 BitmapLoadCallBack: the loader calls a(view, uri, config) when loading
 * starts, a(view, uri, config, total, current) while bytes arrive, then the loaded or the failed
 * hook.
 */
public abstract class a_2<T extends View> {

	public void a(T container, String uri, c_2 config) {
	}

	public void a(T container, String uri, c_2 config, long total, long current) {
	}

	public abstract void a(T container, String uri, Bitmap bitmap, c_2 config, b from);

	public abstract void a(T container, String uri, Drawable failedDrawable);
}
