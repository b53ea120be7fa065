/*
 * Receives image loading results for the detail page's product icon: on success it shows the
 * loaded bitmap, on failure the default product drawable.
 */
package cn.evranor.fruituser.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;

import com.b.a.a.a.a_2;
import com.b.a.a.c_2;

class ProductImageLoadListener3 extends
		a_2<View> {
	final GroupBuyingDetailFragment fragment;
	
	ProductImageLoadListener3(GroupBuyingDetailFragment f){
		fragment = f;
	}
	
	@Override
	public void a(View view, String imageUri,
			Bitmap loadedImage, c_2 loadedFrom,
			com.b.a.a.a.b config) {
		// Writes to the fragment's imageIcon rather than the passed view.
		fragment.imageIcon.setImageBitmap(loadedImage);
	}

	@Override
	public void a(View view, String imageUri,
			Drawable failDrawable) {
		// The overload with a failure drawable ignores it and uses the app's default product
		// image.
		fragment.imageIcon.setImageResource(R.drawable.ic_product_default);
	}

}
