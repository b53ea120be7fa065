/*
 * Screen listing second-half-price products. initViews sets up the host activity's action bar with
 * a cart count view, then initPageView requests the shop's data through ShopApi.getSelling.
 * DiscountSaleCallback stores data.list in discountBean and calls setupDiscountSale. That method
 * recomputes the cart total, then either shows an empty image or adds the header, copies cart
 * quantities onto the listed products, loads the banner and sets a DiscountSaleAdapter. Row
 * holders receive this fragment through the adapter, and the running total is kept in the total
 * field.
 */
package cn.evranor.fruituser.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.adapter.CarCountHolder;
import cn.evranor.fruituser.adapter.NullImageHolder;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.DiscountSaleBean;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.utils.MathUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class CartTotalCallback extends BaseFragment
{

    private ListView listView;
    private View headerView;
    /**
     * Package-private so that DiscountSaleImageListener can set the banner picture.
     */
    ImageView bannerImage;
    /**
     * Null until DiscountSaleCallback.parseJson runs; setupDiscountSale treats null as having no
     * data.
     */
    private DiscountSaleBean discountBean;
    private CarCountHolder rightViewHelper;
    /**
     * Running cart price shown on rightViewHelper: rebuilt from the cart by updateTotal and
     * adjusted by addToTotal.
     */
    private double total = 0;
    

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_discount_sale, container, false);
        listView = (ListView)view.findViewById(R.id.lv_discount_sale);
        // The header is attached only in setupDiscountSale when there are products, so an empty
        // result shows no banner.
        headerView = UiUtils.inflate(context, R.layout.view_discount_sale_top, listView);
        bannerImage = (ImageView) headerView.findViewById(R.id.iv_discount_sale_top);
        return view;
    }

    @Override
    public void initViews()
    {
        // The cast requires the host to be a SingleBackActivity; any other host throws
        // ClassCastException.
        SingleBackActivity activity = (SingleBackActivity)getActivity();
        activity.applyTheme();
        // rightViewHelper must exist before initPageView, because the data callback ends in
        // updateTotal, which writes to it.
        rightViewHelper = new CarCountHolder(context, null);
        rightViewHelper.setClickCallback(new DiscountSaleBackListener(this));
        activity.setRightView(rightViewHelper.getItemView());
        activity.setupActionBar(new DiscountSaleBackAction(this));
        initPageView();// 加载第二件半价数据
    }

    private class DiscountSaleCallback extends JsonCallback<DiscountSaleBean>
    {

        public DiscountSaleCallback(Context context)
        {
            super(context);
        }

        @Override
        public void parseJson(String result, List<DiscountSaleBean> items)
        {
            JSONObject object = JSON.parseObject(result);
            JSONObject data = object.getJSONObject("data");
            // The items list passed in is left untouched; the parsed bean reaches
            // setupDiscountSale only through the discountBean field.
            discountBean = data.getObject("list", DiscountSaleBean.class);
        }

        @Override
        public void onItemsLoaded(List<DiscountSaleBean> items)
        {
            setupDiscountSale();
        }
    }

    private void setupDiscountSale()
    {
        // Runs before the empty check so that the action bar shows the cart total even when
        // nothing is on sale.
        updateTotal();
        // A null bean, a null second_half list or an empty list all lead to the empty image.
        if (discountBean == null || discountBean.getSecond_half()==null||discountBean.getSecond_half().size()<=0) {
            showEmpty();
        } else {
            pageView.showContent();
            // Added before setAdapter, since on older platform versions a ListView header must be
            // added before an adapter is set.
            listView.addHeaderView(headerView);// 添加顶部View
            for (HomeProductBean bean : discountBean.getSecond_half()) {
    	        // contains and indexOf match cart entries through HomeProductBean.equals, so the
    	        // listed bean takes the cart quantity and replaces the cart entry.
    	        if (ShopCartHolder.getCart().getProducts().contains(bean)) {
                    HomeProductBean cartBean = ShopCartHolder.getCart().getProducts()
                            .get(ShopCartHolder.getCart().getProducts().indexOf(bean));
                    bean.setNumber(cartBean.getNumber());
                    ShopCartHolder.getCart().updateProduct(bean);// 直接获取索引修改数据
                }
            }
            // 在给商店数据赋值后清理脏数据
            ShopCartHolder.getCart().clearDirtyData();
            // Passes bannerImage, the banner's config image and a listener that writes to
            // bannerImage itself.
            SmallImageLoaderHolder
                    .getInstance(context)
                    .getImageLoader()
                    .a(bannerImage, discountBean.getBanner().getConfig_image(), new DiscountSaleImageListener(this));
            listView.setAdapter(new DiscountSaleAdapter(this, discountBean.getSecond_half()));
        }
    }

    @Override
    protected void initPageView()
    {
        super.initPageView();// 设置第一个页视图显示
        // cId stays null for a logged-out user, and the request is still sent.
        String cId = null;
        if (PrefStore.getInstance().hasLogin()) {
            cId = PrefStore.getInstance().getLogin().getcId();
        }
        String shopId = BaseApplication.getGlobalBundle().getString("shopidkey");
        ShopApi.getSelling(shopId, cId, new DiscountSaleCallback(context));
    }

    /**
     * 更新购物车数据
     * **/
    private void updateTotal()
    {
        // Sums every cart line from zero. Promote type 1 with two or more items subtracts half a
        // unit price once; type 2 uses time_price; anything else uses unit_price. Example: 3
        // type-1 items at 10 give 30 - 5 = 25, and 2 type-2 items at time price 4 add 8, so total
        // is 33.
        total = 0;
        for (HomeProductBean bean : ShopCartHolder.getCart().getProducts()) {
            // A type-1 item with a quantity of one falls through to the plain unit price branch.
            int parseInt = Integer.valueOf(bean.getPromote_type());
            // 1表示特价商品,2表示限时抢购,0表示普通商品
            if (parseInt == 1 && bean.getNumber() >= 2) {// 满两件时减去半件的价格
                total = MathUtils.add2(MathUtils.subtract2(MathUtils.multiplyStrings(String.valueOf(bean.getNumber()), bean.getUnit_price()),
                        Double.valueOf(bean.getUnit_price()) / 2), total);
            } else if (parseInt == 2) {
                total = MathUtils.add2(MathUtils.multiplyStrings(String.valueOf(bean.getNumber()), bean.getTime_price()),
                        total);
            } else {
                total = MathUtils.add2(MathUtils.multiplyStrings(String.valueOf(bean.getNumber()), bean.getUnit_price()),
                        total);
            }
        }
        rightViewHelper.showCount(String.valueOf(total));
    }

    public void addToTotal(double d) {// 增加刷新总价的方法
        // Adds d to the existing total instead of re-summing the cart; the next updateTotal call
        // discards such adjustments.
        total = MathUtils.add2(total, d);
        rightViewHelper.showCount(String.valueOf(total));
    }

    /**
     * 显示空图片
     * 
     */
    private void showEmpty()
    {
        NullImageHolder nullImageHolder = new NullImageHolder(context, pageView.getContentViewParent());
        nullImageHolder.setData(R.drawable.pageview_null_discountsale);
        pageView.setContentView(nullImageHolder.getItemView());
    }

    /**
     * 当购物车点单拖动以后,尝试释放掉动画
     * 
     */
    public void releaseRightView()
    {
        // rightViewHelper is created only in initViews, so a call before that does nothing.
        if (rightViewHelper != null) {
            rightViewHelper.playAnimation();
        }
    }
}
