/*
 * Handles the two outcomes of loading the account avatar for MineFragment. The override that
 * receives a Bitmap draws it into the fragment's iconView as a circle through
 * ImageUtils.setCircleBitmap. The override that receives a fail Drawable puts the default login
 * drawable there instead.
 */
package cn.evranor.fruituser.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.utils.ImageUtils;

import com.b.a.a.c_2;
import com.b.a.a.a.a_2;
import com.b.a.a.a.b;

class IconLoadCallback extends a_2<View> {
	private MineFragment fragment;
	
	IconLoadCallback(MineFragment fragment) {
		super();
		this.fragment = fragment;
	}


	@Override
	public void a(View view, String imageUri, Bitmap loadedImage, c_2 imageInfo,
			b loadStyle) {
		// The view parameter is ignored; the result always goes to fragment.iconView, which
		// MineFragment keeps package-visible for this reason.
		ImageUtils.setCircleBitmap(fragment.iconView, loadedImage);
	}
	
	@Override
	public void a(View view, String imageUri, Drawable failDrawable) {
		fragment.iconView.setImageResource(R.drawable.longin_default);
	}
}
