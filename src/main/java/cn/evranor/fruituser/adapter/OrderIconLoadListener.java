/*
 * Image-load callback for order icons that puts the loaded bitmap into the owning
 * FightGroupsOrderHolder's iconView.
 */
package cn.evranor.fruituser.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.b.a.a.a.a_2;
import com.b.a.a.a.b;
import com.b.a.a.c_2;

class OrderIconLoadListener extends a_2<View> {
	final FightGroupsOrderHolder holder;

	/**
	 * Description:构造函数
	 */
	OrderIconLoadListener(FightGroupsOrderHolder holder) {
		this.holder = holder;
	}

	@Override
	public void a(View view, String imageUri, Bitmap loadedImage, c_2 imageSize,
			b loadedFrom) {
		// The bitmap goes to the holder's iconView, not to the view argument passed in.
		holder.iconView.setImageBitmap(loadedImage);
	}
	
	@Override
	public void a(View view, String imageUri, Drawable loadedImage) {
	}
}
