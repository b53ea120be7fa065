/*
 * Row holder for a home product. bindData sets the name, unit and formatted unit price, passes the
 * icon view, the image1 value and a ProductIconLoadListener to the loader from
 * SmallImageLoaderHolder, and wires the number widget to the shared ShopingCar. The listener
 * objects made on each bind capture the current bean, and the click, add and cut listeners reach
 * back into this holder for its context and cart.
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
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.ChangNumberView;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class ProductHolder extends BaseViewHolder<HomeProductBean> {

    @d(a = R.id.iv_product_home_icon)
    ImageView productIcon;
    @d(a = R.id.tv_product_home_unit)
    TextView unitText;
    @d(a = R.id.tv_product_home_name)
    TextView nameText;
    @d(a = R.id.tv_product_home_price)
    TextView priceText;
    @d(a = R.id.cnb_home_product_number)
    ChangNumberView numberView;


    /**
     * The cart is given at construction, and the add and cut listeners change its count and
     * contents through this field.
     */
    ShopingCar cart;

    public ProductHolder(final Context context, ViewGroup root, NewMainActivity activity, ShopingCar cart) {
        super(context, root);
        this.cart = cart;
    }

    @Override
    public View createItemView(ViewGroup root) {
        View view = UiUtils.inflate(context, R.layout.view_item_home_product, root);
        f_2.a(this, view);
        return view;
    }

    @Override
    public void bindData() {
        final HomeProductBean bean = getData();

        SmallImageLoaderHolder.getInstance(context).getImageLoader().a(productIcon, bean.getImage1(),
                new ProductIconLoadListener(this));
        productIcon.setOnClickListener(new ProductClickListener(this, bean));
        unitText.setText(bean.getProduct_unit());
        nameText.setText(bean.getProduct_name());
        priceText.setText(UiUtils.getFormattedString(R.string.home_price_unit, bean.getUnit_price()));

        numberView.setAddNumberListener(new ProductNumberListener(this, bean));
        numberView.setCutNumberListener(new ProductCutListener(this, bean));
        // Shows the count already stored on the bean, which the add and cut listeners update as
        // the user changes it.
        numberView.setCurrentNumber(bean.getNumber());
    }
}
