package cn.evranor.fruituser.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;

import com.b.a.a.c_2;

/**
 * Image load callbacks: the bitmap on success, a default icon on failure.
 */
class ProductImageLoadListener extends com.b.a.a.a.a_2<View> {
  final ProductDetailFragment fragment;
  
  ProductImageLoadListener(ProductDetailFragment paramProductDetailFragment) {
    super();
    fragment = paramProductDetailFragment;
  }
  
  /**
   * The loaded bitmap always goes to the icon view, whatever view is passed.
   */
  public void a(View paramView, String paramString, Bitmap paramBitmap, c_2 paramConfig, com.b.a.a.a.b paramb) {
    this.fragment.iconView.setImageBitmap(paramBitmap);
  }
  
  public void a(View paramView, String paramString, Drawable paramDrawable) {
    this.fragment.iconView.setImageResource(R.drawable.ic_product_default);
  }
}
