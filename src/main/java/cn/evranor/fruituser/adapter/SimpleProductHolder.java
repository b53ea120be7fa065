/*
 * Binds one HomeProductBean to a product row whose count can be raised from here, with prices
 * reported to HomeFragment. bindData fills in the image, prices, title and unit, then wires up
 * SimpleImageCallback, SimpleProductClickListener and SimpleAddNumberListener. These helpers reach
 * back through the package-visible icon, numberView, shoppingCar and priceListener fields and the
 * holder's context. This class sets no cut listener on the number view.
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
import cn.evranor.fruituser.fragment.HomeFragment;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.AddNumberView;

import com.b.a.f_2;
import com.b.a.h.a.d;

/**
 * 每个菜单项
 */
public class SimpleProductHolder extends BaseViewHolder<HomeProductBean> {
	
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
   * Taken once at construction; the add listener writes to the cart through this reference.
   */
  ShopingCar shoppingCar = ShopCartHolder.getCart();
	/**
	 * The fragment that receives the price reported for each added unit.
	 */
	HomeFragment priceListener;

	public SimpleProductHolder(Context context, ViewGroup parent, HomeFragment priceListener) {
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
		// The callback sets either the bitmap or the default background on this holder's icon.
		SmallImageLoaderHolder.getInstance(context).getImageLoader().a(icon, product.getImage1(), new SimpleImageCallback(this));
		icon.setOnClickListener(new SimpleProductClickListener(this, product));
		// Both price views show unit_price.
		primaryPrice.setText(UiUtils.getFormattedString(R.string.home_price_unit, product.getUnit_price()));
		secondaryPrice.setText(UiUtils.getFormattedString(R.string.home_price_unit, product.getUnit_price()));
		titleView.setText(product.getProduct_name());
		unitView.setText(product.getProduct_unit());
		
		// org_price is parsed as a double, so a non-numeric string throws NumberFormatException.
		// For example, "3.5" gives 3500 > 0 and shows the price struck through, while "0" hides
		// it.
		if (Double.valueOf(product.getOrg_price())*1000>0) {
          originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
          originalPriceView.setVisibility(View.VISIBLE);
          originalPriceView.setText(UiUtils.getFormattedString(R.string.home_price_unit, product.getOrg_price()));
        }else {
          // INVISIBLE, not GONE, keeps the row's layout fixed.
          originalPriceView.setVisibility(View.INVISIBLE);
        }

		int currentNumber = product.getNumber();
        numberView.setCurrentNumber(currentNumber);
        // A new add listener is made on each bind so that it holds the product just bound.
        numberView.setAddNumberListener(new SimpleAddNumberListener(this, product));
	}
}
