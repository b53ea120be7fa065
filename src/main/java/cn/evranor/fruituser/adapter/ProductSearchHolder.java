/*
 * Shows one search result with its image, name, unit, price and an optional struck-through
 * original price. It also shows an AddNumberView whose listener updates the shared cart and the
 * running total. The cart comes from ShopCartHolder at construction and the total from the
 * caller's CartTotalCallback. Both are package-private so that ProductAddNumberListener3 can use
 * them.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.cls.ShopingCar;
import cn.evranor.fruituser.fragment.CartTotalCallback;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.AddNumberView;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class ProductSearchHolder extends BaseViewHolder<HomeProductBean> {

    @d(a = R.id.iv_search_pic)
    ImageView productImage;
    @d(a = R.id.tv_search_des)
    TextView descText;
    @d(a = R.id.tv_search_name)
    TextView nameText;
    @d(a = R.id.tv_search_price)
    TextView priceText;
    @d(a = R.id.anv_search_add_product)
    AddNumberView addNumberView;
    @d(a = R.id.tv_home2_product1_price2_org)
    TextView originalPriceText;

    ShopingCar cart;
    CartTotalCallback cartTotal;

    public ProductSearchHolder(Context context, ViewGroup parentView, CartTotalCallback totalCallback) {
        super(context, parentView);

        cart = ShopCartHolder.getCart();
        cartTotal = totalCallback;
    }

    @Override
    public View createItemView(ViewGroup parentView) {
        View view = UiUtils.inflate(context, R.layout.view_item_search_product, parentView);
        f_2.a(this, view);
        return view;
    }

    @Override
    public void bindData() {

        HomeProductBean bean = getData();
        SmallImageLoaderHolder.getInstance(context).getImageLoader().a(productImage,
                bean.getImage1(), new ProductImageListener(this));
        nameText.setText(bean.getProduct_name());
        // The description view shows the product unit, not a description field.
        descText.setText(bean.getProduct_unit());
        priceText.setText(UiUtils.getFormattedString(R.string.myinfo_coucher_count, bean.getUnit_price()));

        // Only the sign matters: "12.5" gives 12500 and shows the original price, and "0" hides
        // it. A non-numeric string throws NumberFormatException.
        double org = Double.valueOf(bean.getOrg_price()) * 1000D;

        if (org > 0D) {
            // Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG, which draws a line through the old price.
            originalPriceText.getPaint().setFlags(16);
            originalPriceText.setVisibility(View.VISIBLE);
            originalPriceText.setText(UiUtils.getFormattedString(R.string.home_price_unit, bean.getOrg_price()));
        } else {
            // INVISIBLE keeps the view's space, so the row layout does not shift.
            originalPriceText.setVisibility(View.INVISIBLE);
        }

        int count = bean.getNumber();

        // The view starts from the count stored on the bean, and a fresh listener replaces any
        // listener from an earlier bind.
        addNumberView.setCurrentNumber(count);
        addNumberView.setAddNumberListener(new ProductAddNumberListener3(this, bean));
    }

}
