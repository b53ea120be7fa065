/*
 * Puts a loaded product image into the fragment's iconView. The overload that receives a Bitmap
 * shows it; the overload that receives a Drawable ignores that drawable and shows the default
 * product image instead.
 */
package cn.evranor.fruituser.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;

import com.b.a.a.c_2;

class ProductImageLoadListener extends com.b.a.a.a.a_2<View> {
  final ProductDetailFragment fragment;
  
  ProductImageLoadListener(ProductDetailFragment fragment) {
    super();
    this.fragment = fragment;
  }
  
  public void a(View view, String imageUri, Bitmap bitmap, c_2 imageInfo, com.b.a.a.a.b from) {
    // Writes to the fragment's iconView, not to the view argument.
    this.fragment.iconView.setImageBitmap(bitmap);
  }
  
  public void a(View view, String imageUri, Drawable failDrawable) {
    this.fragment.iconView.setImageResource(R.drawable.ic_product_default);
  }
}
