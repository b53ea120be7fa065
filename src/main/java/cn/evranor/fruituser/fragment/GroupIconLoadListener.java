/*
 * Callback given to the image loader for GroupJoinFragment's icon. The overload receiving a Bitmap
 * shows it in owner.iconView, and the one receiving a Drawable shows the default product image
 * instead.
 */
package cn.evranor.fruituser.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;

import com.b.a.a.c_2;

class GroupIconLoadListener extends com.b.a.a.a.a_2<View> {
	final GroupJoinFragment owner;
	GroupIconLoadListener(GroupJoinFragment owner){
		super();
		this.owner = owner;
	}
	@Override
	public void a(View view, String imageUri, Bitmap bitmap,
			c_2 imageInfo, com.b.a.a.a.b from) {
		owner.iconView.setImageBitmap(bitmap);
	}
	@Override
	public void a(View view, String imageUri, Drawable failDrawable) {
		owner.iconView.setImageResource(R.drawable.ic_product_default);
	}
}
