/*
 * Binds one HomeProductBean as a single product card. It uses the same view ids as the first card
 * of HomeMenuItemHolder but inflates view_item_home2_menu_product. bindData loads the icon, fills
 * the texts, sets price visibility from the bean's number and attaches click and quantity
 * listeners. Those listeners read this holder's package-private views, cart and cartAnimator to
 * update the cart and the running price.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.cls.ShopingCar;
import cn.evranor.fruituser.fragment.HomeMenuFragment;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.ChangNumberView;

import com.b.a.f_2;
import com.b.a.h.a.d;

@Deprecated
public class ProductItemHolder extends BaseViewHolder<HomeProductBean> {

    @d(a = R.id.ll_home2_product1)
    LinearLayout layout;
    @d(a = R.id.iv_home2_product1_icon)
    ImageView icon;
    @d(a = R.id.tv_home2_product1_price1)
    TextView price1;
    @d(a = R.id.tv_home2_product1_price2)
    TextView price2;
    @d(a = R.id.tv_home2_product1_title)
    TextView title;
    @d(a = R.id.tv_home2_product1_unit)
    TextView unit;
    @d(a = R.id.cnv_home2_product1_number)
    ChangNumberView numberView;

    /**
     * Cart shared with ProductAddNumberListener and ProductCutNumberListener through owner.cart.
     */
    ShopingCar cart;

    /**
     * Fragment that the quantity listeners call for the cart animation and for adding or
     * subtracting the unit price.
     */
    HomeMenuFragment cartAnimator;

    public ProductItemHolder(Context context, ViewGroup viewGroup, ShopingCar cart, HomeMenuFragment cartAnimator) {
        super(context, viewGroup);
        this.cart = cart;
        this.cartAnimator = cartAnimator;
    }

    @Override
    public View createItemView(ViewGroup parent) {
        View itemView = UiUtils.inflate(context, R.layout.view_item_home2_menu_product, parent);
        f_2.a(this, itemView);
        return itemView;
    }

    @Override
    public void bindData() {
        final HomeProductBean bean = getData();
        // The icon, image1 and a ProductImageLoadListener go to the a method of the loader from
        // SmallImageLoaderHolder. That listener sets the icon to the bitmap or to
        // ic_product_default.
        SmallImageLoaderHolder.getInstance(context).getImageLoader().a(icon, bean.getImage1(), new ProductImageLoadListener(this));
        icon.setOnClickListener(new CachedProductClickListener(this, bean));
        price1.setText(UiUtils.getFormattedString(R.string.home_price_unit, bean.getUnit_price()));
        price2.setText(UiUtils.getFormattedString(R.string.home_price_unit, bean.getUnit_price()));
        title.setText(bean.getProduct_name());
        unit.setText(bean.getProduct_unit());
        int number = bean.getNumber();
        numberView.setCurrentNumber(number);

        // A quantity of 0 shows price2 and hides price1. Any positive quantity, for example 1,
        // shows price1 instead, and the quantity listeners keep this rule.
        if (number > 0) {
            price1.setVisibility(View.VISIBLE);
            price2.setVisibility(View.INVISIBLE);
        } else {
            price1.setVisibility(View.INVISIBLE);
            price2.setVisibility(View.VISIBLE);
        }

        // Listeners are rebuilt on each bind and capture the current bean, so cart changes and
        // price updates apply to the bean passed in this bind.
        numberView.setAddNumberListener(new ProductAddNumberListener(this, bean));
        numberView.setCutNumberListener(new ProductCutNumberListener(this, bean));
    }
}
