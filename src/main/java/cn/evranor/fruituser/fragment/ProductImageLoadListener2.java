/*
 * Image listener for the product picture of GroupOrderDetailOneFragment: the overload given a
 * Bitmap puts it on the fragment's productIcon, and the overload given a Drawable ignores it and
 * shows ic_product_default.
 */
package cn.evranor.fruituser.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;

import com.b.a.a.a.a_2;
import com.b.a.a.a.b;
import com.b.a.a.c_2;

class ProductImageLoadListener2 extends a_2<View> {

    final GroupOrderDetailOneFragment fragment;
    ProductImageLoadListener2(GroupOrderDetailOneFragment fragment) {
        this.fragment = fragment;
    }
    
	@Override
	public void a(View view, String imageUri, Bitmap loadedImage, c_2 loadedFrom, b options) {
		fragment.productIcon.setImageBitmap(loadedImage);
	}
	
	@Override
	public void a(View view, String imageUri, Drawable failDrawable) {
		fragment.productIcon.setImageResource(R.drawable.ic_product_default);
	}
}
