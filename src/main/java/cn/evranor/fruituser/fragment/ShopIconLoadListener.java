/*
 * Image-loader callbacks for the shop page icon. The overload that receives a Bitmap draws it as a
 * circle into the fragment's shopIcon. The overload that receives a Drawable ignores it and sets a
 * fixed default image.
 */
package cn.evranor.fruituser.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.utils.ImageUtils;

import com.b.a.a.c_2;

class ShopIconLoadListener extends com.b.a.a.a.a_2<View> {
	final ShopInfoFragment fragment;

	ShopIconLoadListener(ShopInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void a(View view, String imageUri,
			Bitmap loadedImage, c_2 options, com.b.a.a.a.b from) {
		ImageUtils.setCircleBitmap(fragment.shopIcon, loadedImage);
	}

	@Override
	public void a(View view, String imageUri, Drawable failDrawable) {
		fragment.shopIcon.setImageResource(R.drawable.longin_default);
	}
}
