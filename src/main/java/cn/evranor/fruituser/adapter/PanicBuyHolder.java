/*
 * Row holder for a flash-sale product list: bindData shows the image, name, remaining stock, sale
 * price and struck-through original price, and connects the AddNumberView to a
 * PanicBuyNumberListener. The cart from ShopCartHolder and the PanicBuyingFragment passed in are
 * shared with that listener and with PanicBuyImageCallback through package-private fields. Whether
 * the add control shows depends on what the fragment answers for this holder's position.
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
import cn.evranor.fruituser.fragment.PanicBuyingFragment;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.AddNumberView;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class PanicBuyHolder extends BaseViewHolder<HomeProductBean>{

	@d(a = R.id.iv_search_pic)
	ImageView imageView;
	@d(a = R.id.tv_search_name)
	TextView nameView;
	@d(a = R.id.tv_search_des)
	TextView descView;
	@d(a = R.id.tv_search_price)
	TextView priceView;
	@d(a = R.id.tv_panic_buy_org_price)
	TextView orgPriceView;
	@d(a = R.id.anv_search_add_product)
	AddNumberView addNumberView;
	/**
	 * Taken once when the holder is built; the listener puts products into this same cart object.
	 */
	ShopingCar shopingCar = ShopCartHolder.getCart();
	PanicBuyingFragment stockChecker;
	/**
	 * Fixed at construction and passed to isSlotActive on every bind.
	 */
	private int position;
	
	public PanicBuyHolder(Context context,ViewGroup parent,
			PanicBuyingFragment stockChecker,int position) {
		super(context,parent);
		this.stockChecker = stockChecker;
		this.position = position;
	}

	@Override
	public View createItemView(ViewGroup parent) {
		View view = UiUtils.inflate(context, R.layout.view_item_panic_buy_product, parent);
		f_2.a(this, view);
		return view;
	}

	@Override
	public void bindData() {
		HomeProductBean bean = getData();
		SmallImageLoaderHolder.getInstance(context).getImageLoader()
				.a(imageView, bean.getImage1(),new PanicBuyImageCallback(this));
		nameView.setText(bean.getProduct_name());
		int leftCount = Integer.valueOf(bean.getProduct_buy_stock());
		// Negative stock is shown as zero, so -3 displays 0; the value on the bean stays
		// unchanged.
		leftCount = leftCount<0?0:leftCount;
		descView.setText(UiUtils.getFormattedString(R.string.panic_buying_number,leftCount));
		priceView.setText(UiUtils.getFormattedString(R.string.myinfo_coucher_count,bean.getTime_price()));
		orgPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		orgPriceView.setText(UiUtils.getFormattedString(R.string.myinfo_coucher_count,bean.getUnit_price()));
		if(stockChecker.isSlotActive(position)){
			addNumberView.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE rather than GONE keeps the row the same size whether or not the control is
			// shown.
			addNumberView.setVisibility(View.INVISIBLE);
		}
		int number = bean.getNumber();
		addNumberView.setCurrentNumber(number);
		addNumberView.setAddNumberListener(new PanicBuyNumberListener(this,bean));
	}
}
