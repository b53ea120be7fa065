/*
 * Holder that renders a list of recommended products as numbered rows inside one LinearLayout,
 * rebuilding all of them on every bind. Each row gets a thumbnail request sized to the device grid
 * width, a struck-through original price when that price is positive, a name, unit and price, and
 * an AddNumberView tied to a RecommendNumberListener. That listener adds to the cart taken from
 * ShopCartHolder at construction and reports price changes to the HomeFragment given through
 * setListener.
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
import cn.evranor.fruituser.utils.DeviceUtils;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.AddNumberView;

import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

public class RecommendHolder extends BaseViewHolder<List<HomeProductBean>> {
    @d(a = R.id.ll_home_recommend_layout)
    LinearLayout recommendLayout;

    ShopingCar cart;
    /**
     * Set by setListener. RecommendNumberListener calls addPrice on it, so it must be set before a
     * user taps add.
     */
    HomeFragment listener;

    public RecommendHolder(Context context, ViewGroup root) {
        super(context, root);
        cart = ShopCartHolder.getCart();
    }

    @Override
    public View createItemView(ViewGroup root) {
        View view = UiUtils.inflate(context, R.layout.view_home_recommend, root);
        f_2.a(this, view);
        return view;
    }

    @Override
    public void bindData() {
        List<HomeProductBean> beans = getData();
        // Clearing first stops rows from piling up when the same holder is bound again; an empty
        // list leaves the layout empty.
        recommendLayout.removeAllViews();
        for (int i = 0; i < beans.size(); i++)
            recommendLayout.addView(createRecommendItem(beans.get(i), i));
    }

    private View createRecommendItem(final HomeProductBean bean, int index) {
        View view = UiUtils.inflate(context, R.layout.view_item_home_recommend_product, recommendLayout);
        ImageView icon = (ImageView) view.findViewById(R.id.iv_home_recommend_icon);
        TextView title = (TextView) view.findViewById(R.id.tv_home_recommend_title);
        TextView des = (TextView) view.findViewById(R.id.tv_home_recommend_des);
        TextView price = (TextView) view.findViewById(R.id.tv_home_recommend_price);
        TextView best = (TextView) view.findViewById(R.id.tv_home_recommend_best);

        TextView priceOrg = (TextView) view.findViewById(R.id.tv_home2_product1_price2_org);

        // The rank label is one-based, so index 0 shows "1".
        best.setText(String.valueOf(index + 1));

        AddNumberView add = (AddNumberView) view.findViewById(R.id.anv_home_recommend_add);
        add.setAddNumberListener(new RecommendAddListener(this));
        int width = DeviceUtils.getGridItemWidth(context);
        StringBuilder param = new StringBuilder();
        // The URL is image1 followed by an imageMogr2 thumbnail query for a square of the grid
        // width; for example, width 240 gives "?imageMogr2/thumbnail/240x240!".
        param.append(bean.getImage1()).append("?imageMogr2/thumbnail/");
        param.append(width).append("x").append(width).append("!");
        SmallImageLoaderHolder.getInstance(context).getImageLoader().a(icon, param.toString(),
                new RecommendIconLoadListener(this, icon));
        icon.setOnClickListener(new RecommendClickListener(this, bean));

        // Multiplying by 1000 keeps the sign, so the struck-through price shows exactly when
        // org_price parses to a positive number. For example, "0.5" gives 500 and shows it, "0"
        // hides it, and a null or non-numeric value throws.
        double orgPrice = Double.valueOf(bean.getOrg_price()) * 1000;
        if (orgPrice > 0) {
            priceOrg.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceOrg.setVisibility(View.VISIBLE);
            priceOrg.setText(UiUtils.getFormattedString(R.string.home_price_unit, bean.getOrg_price()));
        } else {
            priceOrg.setVisibility(View.INVISIBLE);
        }

        title.setText(bean.getProduct_name());
        des.setText(bean.getProduct_unit());
        price.setText(UiUtils.getFormattedString(R.string.home_price_unit, bean.getUnit_price()));
        add.setCurrentNumber(bean.getNumber());
        add.setAddNumberListener(new RecommendNumberListener(this, bean, add));
        return view;
    }

    public void setListener(HomeFragment listener) {
        this.listener = listener;
    }
}
