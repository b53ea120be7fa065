/*
 * Binds a HomeProductBean to a shopping-cart row. Each bind builds a ShopcarClassifyHolder header
 * for the product's category and promotion, shows the image, name, unit and price, and attaches
 * add and cut listeners to the ChangNumberView. The cart, list adapter and CartSubmitFragment come
 * from the constructor. The listeners and ShopcarImageCallback read them through package-private
 * fields, so totals and list refreshes go to those objects.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.cls.ShopingCar;
import cn.evranor.fruituser.fragment.CartSubmitFragment;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.ChangNumberView;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class ShopcarProductHolder extends BaseViewHolder<HomeProductBean> {

	@d(a = R.id.fl_shopcar_product_itme_classify)
	FrameLayout classifyContainer;
	@d(a = R.id.iv_shopcar_product_item_icon)
	ImageView iconView;
	@d(a = R.id.tv_shopcar_product_item_name)
	TextView nameView;
	@d(a = R.id.tv_shopcar_product_item_unit)
	TextView unitView;
	@d(a = R.id.tv_shopcar_product_item_price)
	TextView priceView;
	@d(a = R.id.cnv_shopcar_product_item_number)
	ChangNumberView numberView;
	ShopingCar shopingCar;
	BaseListAdapter<HomeProductBean> adapter;
	CartSubmitFragment cartController;

	public ShopcarProductHolder(Context context, ViewGroup parent,
			ShopingCar shopingCar, BaseListAdapter<HomeProductBean> adapter,
			CartSubmitFragment cartController) {
		super(context, parent);
		this.shopingCar = shopingCar;
		this.adapter = adapter;
		this.cartController = cartController;
	}

	@Override
	public View createItemView(ViewGroup parent) {
		View view = UiUtils.inflate(context, R.layout.view_item_shopcar_product, parent);
		f_2.a(this, view);
		numberView.setCut(false);
		return view;
	}

	@Override
	public void bindData() {
		HomeProductBean bean = getData();
		// A new header holder is made on every bind with a null parent, and its view is then
		// placed in classifyContainer.
		ShopcarClassifyHolder classifyHolder = new ShopcarClassifyHolder(
				context, null);
		String activity = null;
		// Promote types 1 and 2 get a label and any other value gets none; a non-numeric type
		// throws NumberFormatException.
		switch(Integer.valueOf(bean.getPromote_type())){
			case 1:activity = "第二件半价";break;
			case 2:activity = "限时抢购";break;
		}
		if(TextUtils.isEmpty(bean.getParent_id())){
			classifyHolder.bindClassify(0,activity);
		}else{
			// parent_id starts at 1 while bindClassify starts at 0, so "3" gives index 2, and an
			// empty id falls back to index 0.
			classifyHolder.bindClassify(Integer.valueOf(bean.getParent_id()) - 1,activity);
		}
		// The header of an earlier bind is dropped first, so a reused row shows only its own.
		classifyContainer.removeAllViews();
		classifyContainer.addView(classifyHolder.getItemView());
		SmallImageLoaderHolder.getInstance(context).getImageLoader()
				.a(iconView, bean.getImage1(), new ShopcarImageCallback(this));
		nameView.setText(bean.getProduct_name());
		// Flash-sale items (type 2) show time_price and all others unit_price, matching what the
		// listeners add to the total.
		if(Integer.valueOf(bean.getPromote_type())==2){
			priceView.setText(UiUtils.getFormattedString(
					R.string.home_price_unit, bean.getTime_price()));
		}else{
			priceView.setText(UiUtils.getFormattedString(
					R.string.home_price_unit, bean.getUnit_price()));
		}
		unitView.setText(bean.getProduct_unit());
		numberView.setAddNumberListener(new ShopcarAddNumberListener(this,bean));
		numberView.setCutNumberListener(new ShopcarCutNumberListener(this,bean));
		// The count shown comes from the bean, which the listeners update on each change.
		numberView.setCurrentNumber(bean.getNumber());
	}
}
