/*
 * Image callback for OrderHolder that writes each result into the holder's productImageView and
 * ignores the view argument. A received Bitmap is cropped to 80 by 60 dp, and the overloads taking
 * a Drawable or only a c_2 put the default product picture there. The overload with two longs is
 * empty.
 */
package cn.evranor.fruituser.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.utils.ImageUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.a.c_2;
import com.b.a.a.a.a_2;
import com.b.a.a.a.b;

class OrderImageCallback extends a_2<View> {
	final OrderHolder holder;

	OrderImageCallback(OrderHolder holder) {
		this.holder = holder;
	}

	@Override
	public void a(View view,
			String imageUri, Bitmap loadedImage,
			c_2 failReason,
			b loadedFrom) {
		// dpToPx converts the crop size, so it scales with screen density.
		ImageUtils.setCroppedBitmap(holder.productImageView, loadedImage,
				UiUtils.dpToPx(80), UiUtils.dpToPx(60));
	}
	
	@Override
	public void a(View view,
			String imageUri,
			c_2 failReason) {
		holder.productImageView.setImageResource(R.drawable.ic_product_default);
	}
	
	@Override
	public void a(View view,
			String imageUri,
			Drawable loadingDrawable) {
		holder.productImageView.setImageResource(R.drawable.ic_product_default);
	}
	
	@Override
	public void a(View view,String imageUri,c_2 failReason, long total, long current){
		
	}
}
