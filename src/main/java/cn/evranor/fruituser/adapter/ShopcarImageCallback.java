/*
 * Image callback for ShopcarProductHolder that works on the holder's iconView. With a Bitmap it
 * sets a white background and the image, and both other overloads set the default product picture
 * as the background.
 */
package cn.evranor.fruituser.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;

import com.b.a.a.c_2;
import com.b.a.a.a.a_2;
import com.b.a.a.a.b;

class ShopcarImageCallback extends a_2<View> {
	final ShopcarProductHolder holder;

	ShopcarImageCallback(ShopcarProductHolder holder) {
		this.holder = holder;
	}

	@Override
	public void a(View view,
			String imageUri, Bitmap loadedImage,
			c_2 failReason, b loadedFrom) {
		// The white background replaces the default picture that the other overloads put behind
		// the image.
		holder.iconView.setBackgroundResource(R.color.white);
		holder.iconView.setImageBitmap(loadedImage);
	}

	@Override
	public void a(View view,
			String imageUri,
			Drawable loadingDrawable) {
		holder.iconView.setBackgroundResource(R.drawable.ic_product_default);
	}

	@Override
	public void a(View view,
			String imageUri,
			c_2 failReason) {
		holder.iconView.setBackgroundResource(R.drawable.ic_product_default);
	}

}
