/*
 * Image callback for PanicBuyHolder: the five-argument overload puts the received Bitmap into the
 * holder's imageView, and the overload given a Drawable puts the default product picture there.
 * Other overloads keep the a_2 behaviour.
 */
package cn.evranor.fruituser.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;

import com.b.a.a.c_2;
import com.b.a.a.a.a_2;
import com.b.a.a.a.b;

class PanicBuyImageCallback extends a_2<View>{
	final PanicBuyHolder holder;
	
	PanicBuyImageCallback(PanicBuyHolder holder){
		this.holder = holder;
	}
	
	@Override
	public void a(View view, String imageUri,
			Bitmap loadedImage, c_2 failReason,
			b loadedFrom) {
		holder.imageView.setImageBitmap(loadedImage);
	}
	
	@Override
	public void a(View view,
			String imageUri,
			Drawable loadingDrawable) {
		holder.imageView.setImageResource(R.drawable.ic_product_default);
	}
}
