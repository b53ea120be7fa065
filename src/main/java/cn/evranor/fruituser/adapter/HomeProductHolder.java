/*
 * Binds one HomeProductBean to a product row where the user can also change the quantity in the
 * shared cart. bindData fills in the image, prices, title and unit, then hands the product to four
 * helpers. ProductImageCallback shows the loaded bitmap, ProductDetailClickListener opens the
 * detail screen, and ProductAddNumberListener2 and ProductCutNumberListener2 change the count.
 * These helpers reach back through this holder's package-visible fields numberView, shoppingCar,
 * icon and priceListener.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.cls.ShopingCar;
import cn.evranor.fruituser.fragment.HomeMenuFragment2;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.AddNumberView;

import com.b.a.f_2;
import com.b.a.h.a.d;

/**
 * 每个菜单项
 */
public class HomeProductHolder extends BaseViewHolder<HomeProductBean> {
	
	@d(a=R.id.ll_home2_product1)
	LinearLayout layout;

	@d(a=R.id.iv_home2_product1_icon)
	ImageView icon;

	@d(a=R.id.tv_home2_product1_price1)
	TextView primaryPrice;
	@d(a=R.id.tv_home2_product1_price2)
	TextView secondaryPrice;

	@d(a=R.id.tv_home2_product1_title)
	TextView titleView;
	@d(a=R.id.tv_home2_product1_unit)
	TextView unitView;

	@d(a=R.id.anv_home2_product1_number)
	AddNumberView numberView;

	@d(a=R.id.tv_home2_product1_price2_org)
	TextView originalPriceView;

  /**
   * Fetched once when the holder is created; every quantity listener of this row writes to the
   * cart through this reference.
   */
  ShopingCar shoppingCar = ShopCartHolder.getCart();

	/**
	 * The fragment that receives price changes and the fly-to-cart start position from the
	 * quantity listeners.
	 */
	HomeMenuFragment2 priceListener;

	public HomeProductHolder(Context context, ViewGroup parent, HomeMenuFragment2 priceListener) {
		super(context, parent);
		this.priceListener = priceListener;
	}

	@Override
	public View createItemView(ViewGroup parent) {
		View view = UiUtils.inflate(context, R.layout.view_item_home2_menu_product, parent);
		f_2.a(this, view);
		return view;
	}

	@Override
	public void bindData() {
		HomeProductBean product = getData();
		// The callback keeps this holder and puts the bitmap on its icon field.
		SmallImageLoaderHolder.getInstance(context).getImageLoader().a(icon, product.getImage1(), new ProductImageCallback(this));
		icon.setOnClickListener(new ProductDetailClickListener(this, product));
		// Both price views show the unit price; the original price is handled separately below.
		primaryPrice.setText(UiUtils.getFormattedString(R.string.home_price_unit, product.getUnit_price()));
		secondaryPrice.setText(UiUtils.getFormattedString(R.string.home_price_unit, product.getUnit_price()));
		titleView.setText(product.getProduct_name());
		unitView.setText(product.getProduct_unit());
		// org_price is parsed as a double, so a non-numeric string throws NumberFormatException.
		// For example, "12.5" gives 12500 > 0 and shows the price struck through, while "0" hides
		// it.
		if (Double.valueOf(product.getOrg_price())*1000>0) {
		  originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		  originalPriceView.setVisibility(View.VISIBLE);
		  originalPriceView.setText(UiUtils.getFormattedString(R.string.home_price_unit, product.getOrg_price()));
		}else {
	    // INVISIBLE keeps the view's space, so the row does not shift between products with and
	    // without an original price.
	    originalPriceView.setVisibility(View.INVISIBLE);
    }

	  // New listeners are made on each bind so that they hold the product just bound.
	  int currentNumber = product.getNumber();
    numberView.setCurrentNumber(currentNumber);
    numberView.setAddNumberListener(new ProductAddNumberListener2(this, product));
    numberView.setCutNumberListener(new ProductCutNumberListener2(this, product));

	}
}
