package cn.evranor.fruituser.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;

import com.b.a.a.c_2;

/**
 * The fragment's iconView is always updated, whichever view the loader passes in.
 */
class GroupIconLoadListener extends com.b.a.a.a.a_2<View> {
	final GroupJoinFragment owner;
	GroupIconLoadListener(GroupJoinFragment owner){
		super();
		this.owner = owner;
	}
	@Override
	public void a(View arg0, String arg1, Bitmap bitmap,
			c_2 arg3, com.b.a.a.a.b arg4) {
		owner.iconView.setImageBitmap(bitmap);
	}
	@Override
	public void a(View arg0, String arg1, Drawable arg2) {
		owner.iconView.setImageResource(R.drawable.ic_product_default);
	}
}
