/*
 * Row holder for search results: bindData shows the image, name, unit, price and, when positive, a
 * struck-through original price, and attaches a SearchNumberListener to the AddNumberView. The
 * cart is taken from ShopCartHolder when the holder is built. The listener reaches the cart and
 * the SearchActivity through package-private fields, so price changes go to the activity.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.cls.ShopingCar;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.ui.SearchActivity;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.AddNumberView;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class SearchHolder extends BaseViewHolder<HomeProductBean> {

	@d(a = R.id.iv_search_pic)
	ImageView imageView;
	@d(a = R.id.tv_search_name)
	TextView nameView;
	@d(a = R.id.tv_search_des)
	TextView unitView;
	@d(a = R.id.tv_search_price)
	TextView priceView;
	@d(a = R.id.tv_home2_product1_price2_org)
	TextView orgPriceView;
	@d(a = R.id.anv_search_add_product)
	AddNumberView addNumberView;
	SearchActivity activity;
	ShopingCar shopingCar;

	public SearchHolder(Context context, ViewGroup parent,
			SearchActivity activity) {
		super(context, parent);
		this.activity = activity;
		this.shopingCar = ShopCartHolder.getCart();
	}

	@Override
	public View createItemView(ViewGroup parent) {
		View view = UiUtils.inflate(context, R.layout.view_item_search_product,
				parent);
		f_2.a(this, view);
		return view;
	}

	@Override
	public void bindData() {
		HomeProductBean bean = getData();
		SmallImageLoaderHolder.getInstance(context).getImageLoader()
				.a(imageView, bean.getImage1(), new SearchImageCallback(this));
		nameView.setText(bean.getProduct_name());
		unitView.setText(bean.getProduct_unit());
		priceView.setText(UiUtils.getFormattedString(
				R.string.myinfo_coucher_count, bean.getUnit_price()));
		// Double.valueOf throws on a null or non-numeric org_price. A value of 0 or below hides
		// the original price: "12.5" shows it and "0" leaves it INVISIBLE.
		if ((Double.valueOf(bean.getOrg_price()) * 1000) > 0) {
			orgPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			orgPriceView.setVisibility(View.VISIBLE);
			orgPriceView
					.setText(UiUtils.getFormattedString(R.string.home_price_unit,
							bean.getOrg_price()));
		} else {
			orgPriceView.setVisibility(View.INVISIBLE);
		}
		// The counter starts at the count stored on the bean, which the listener updates on each
		// add, so a rebound row shows the last chosen count.
		int number = bean.getNumber();
		addNumberView.setCurrentNumber(number);
		addNumberView.setAddNumberListener(new SearchNumberListener(this,bean));
	}
}
