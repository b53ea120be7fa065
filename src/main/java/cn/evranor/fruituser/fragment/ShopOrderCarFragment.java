/*
 * Shows one shop's product categories, its products and a shopping cart panel, with a product
 * detail pager that slides over the lists. onViewCreated requests shop info and categories. Shop
 * info then triggers the product request, and the category and product callbacks each post
 * MSG_PRODUCTS_READY to the handler. While products are parsed, the cart saved in preferences
 * under "shopingcarserializablekey" plus the shop id is merged back into car. Cart changes go
 * through recalculateTotal for the cached totals, refreshCarView for the bottom bar and saveCar
 * for persistence.
 */
package cn.evranor.fruituser.fragment;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.adapter.CarBaseAdapter;
import cn.evranor.fruituser.adapter.CategoryBaseAdapter;
import cn.evranor.fruituser.adapter.GoodsBaseAdapter;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.ProductBean;
import cn.evranor.fruituser.bean.ProductCategoryBean;
import cn.evranor.fruituser.bean.ShopInfoBean;
import cn.evranor.fruituser.cls.ShopingCar;
import cn.evranor.fruituser.cls.animation.PointFEvaluator;
import cn.evranor.fruituser.http.ApiCallback;
import cn.evranor.fruituser.http.ApiClient;
import cn.evranor.fruituser.intent.PageTarget;
import cn.evranor.fruituser.ui.InnerViewPager;
import cn.evranor.fruituser.ui.PinnedSectionListView;
import cn.evranor.fruituser.ui.SingleShopActivity;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.PageNavigator;
import cn.evranor.fruituser.utils.PriceUtils;
import cn.evranor.fruituser.utils.ResourceUtils;
import cn.evranor.fruituser.helper.UserManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.viewlib.core.ViewInjector;
import com.viewlib.core.view.annotation.ViewInject;

import java.util.List;

public class ShopOrderCarFragment extends BaseFragment {

    /**
     * Raw shop type string copied from the shop info response in applyShopInfo.
     */
    String shopType;

    @ViewInject(R.id.listview_menu)
    ListView menuListView;

    @ViewInject(R.id.listview_goods)
    PinnedSectionListView goodsListView;

    @ViewInject(R.id.rl_shop_car_layout)
    RelativeLayout carPanel;

    @ViewInject(R.id.listView_shop_car)
    ListView carListView;

    @ViewInject(R.id.tv_shop_car_clear)
    TextView clearView;

    @ViewInject(R.id.ll_shop_car_null)
    LinearLayout carNullLayout;

    @ViewInject(R.id.tv_shop_car_null_send)
    TextView sendNullView;

    @ViewInject(R.id.ll_shop_car)
    LinearLayout carContent;

    @ViewInject(R.id.tv_shop_car_count)
    TextView countView;

    @ViewInject(R.id.tv_shop_car_send)
    TextView sendView;

    @ViewInject(R.id.iv_shop_car_icon)
    ImageView carIconView;

    @ViewInject(R.id.tv_shop_car_number)
    TextView carNumberView;

    @ViewInject(R.id.fl_shop_car_good_detail)
    FrameLayout goodDetailLayout;

    @ViewInject(R.id.rl_shop_car_not_layout)
    RelativeLayout notFoundLayout;

    /**
     * Read from the arguments in onViewCreated. It is appended to the preference key, so each shop
     * keeps its own saved cart.
     */
    private String shopId;

    private ShopCarReceiver shopCarReceiver;

    /**
     * Created in initCarViews when still null. ProductCallback.parseResponse adds restored items
     * to it, so it must exist before that callback runs.
     */
    ShopingCar car;

    /**
     * Action strings that ShopCarReceiver tells apart: the first empties the cart, the second
     * reloads the shop and then empties the cart.
     */
    public static String BROADCAST_KEY_CLEAR_CAR = "broadcastkeyshopcarclear";
    public static String BROADCAST_KEY_NO_LOGIN = "broadcastkeynapalimitnologin";

    /**
     * Kept as text and parsed with Double.valueOf in refreshCarView, so it must be set by
     * applyShopInfo before refreshCarView runs on a non-empty cart.
     */
    private String startPrice;

    /**
     * Passed to the order submit page. It holds the shop's bank_account value, or
     * ShopOrderSubmitFragment.SHOP_TYPE_ONLINE_KEY when the shop type is 2.
     */
    private String shipIsOnlinePay;

    /**
     * Replaced as a whole by ProductCallback.onSuccess. The previous list is cleared first.
     */
    List<ProductBean> products;

    private List<ProductCategoryBean> categories;

    GoodsBaseAdapter productAdapter;
    CategoryBaseAdapter categoryAdapter;
    CarBaseAdapter carAdapter;
    private  PagerAdapter pagerAdapter;

    /**
     * 是否同步分组状态，这样就可以在滚动商品listview的时候同步分组列表了
     */
    boolean syncCategory = true;
    /**
     * Built in initListViews. It only acts while syncCategory is true.
     */
    CategoryScrollListener categoryScrollListener;

    /**
     * Created once by initPager and reused. setPagerAttached adds it to goodDetailLayout and
     * removes it again.
     */
    private  InnerViewPager innerPager;
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_shop_order_car, container, false);
        // Injection fills every @ViewInject field from rootView, so it has to come before the list
        // setup below, which would otherwise hit null fields.
        ViewInjector.inject(this, rootView);
        goodsListView.setDividerHeight(0);
        goodsListView.setShadowVisible(false);
        menuListView.setDividerHeight(0);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes the fragment was started with an argument bundle holding the shop id.
        shopId = getArgumentBundle().getString(SingleShopActivity.BUNDLE_SHOP_ID);

        shopCarReceiver = new ShopCarReceiver();
        // Registered for both actions here and unregistered in onDestroy with the same receiver
        // instance.
        BroadcastUtils.registerReceiver(getActivity(), shopCarReceiver,
                BROADCAST_KEY_CLEAR_CAR, BROADCAST_KEY_NO_LOGIN);
        ((SingleShopActivity) getActivity()).setBackListener(new ShopActivityCallback(this));

        emptyView.showLoadingMessage("正在加载数据");
        // The two requests are independent, and their responses may come back in either order.
        // Products are only requested later, from applyShopInfo.
        ApiClient.getShopInfo(shopId, new ShopInfoCallback());
        ApiClient.getProductCategories(shopId, new ProductCategoryCallback());
        initData();
    }



    @Override
    public void onDestroy()
    {
        super.onDestroy();
        BroadcastUtils.unregisterReceiver(getActivity(), shopCarReceiver);
    }

    @Override
    protected void initData() {
        initCarViews();
    }

    /**
     * Sent by both the category and the product callback, so the handler sees it once per finished
     * list.
     */
    private final int MSG_PRODUCTS_READY = 110;

    /**
     * Created with the fragment. Handler(Callback) binds to the looper of the constructing thread.
     */
    private Handler handler = new Handler(new CarHandlerCallback(this));

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_shop_car_layout:
                // A tap on the panel backdrop closes the cart. The product list and any visible
                // detail pager are redrawn so their quantities match the cart.
                carPanel.setVisibility(View.GONE);
                productAdapter.notifyDataSetChanged();
                refreshPager();
                break;
            case R.id.tv_shop_car_clear:
                clearCar();
                break;
            case R.id.tv_shop_car_count:
                // With an empty cart the tap never opens the panel and only refreshes the pager.
                if (car.getItems().size() > 0) {
                    if (carPanel.isShown()) {
                        carPanel.setVisibility(View.GONE);
                        productAdapter.notifyDataSetChanged();
                    } else {
                        carPanel.setVisibility(View.VISIBLE);
                        carAdapter.notifyDataSetChanged();
                    }
                }
                refreshPager();
                break;
            case R.id.tv_shop_car_send:
                if (UserManager.getInstance(getActivity()).isLogin()) {
                    // 继续 跳转
                    BaseApplication.getPreferences().putParcelable("shopingcarserializablekey" + shopId, car);
                    Bundle bundle = new Bundle();
                    bundle.putString("shopidkey", shopId);
                    bundle.putString("shipisonlinepay", shipIsOnlinePay);
                    PageNavigator.navigate(getActivity(), PageTarget.SHOP_ORDER_SUBMIT,
                            bundle);
                } else {
                    // 登录账号
                    PageNavigator.navigate(getActivity(), PageTarget.LOGIN, null);
                }

                break;
        }
    }


    /**
     * Called only from applyShopInfo, so the product list always waits for shop info to arrive.
     */
    private void loadProducts(String shopId) {
        ApiClient.getProducts(shopId, new ProductCallback());
    }

    /**
     * Both adapters are built over the current categories and products lists, so both should be
     * loaded before this runs.
     */
    final void initListViews() {
        categoryAdapter = new CategoryListAdapter(this, categories);
        menuListView.setAdapter(categoryAdapter);
        menuListView.setOnItemClickListener(new CategoryItemClickListener(this));

        productAdapter = new GoodsListAdapter(this, products, categories);
        goodsListView.setAdapter(productAdapter);
        goodsListView.setOnItemClickListener(new GoodsItemClickListener(this));
        categoryScrollListener = new CategoryScrollListener();
        goodsListView.setOnTouchListener(new GoodsTouchListener(this));
    }

    /**
     * While syncCategory is true, it keeps the category list pointing at the category of the top
     * visible product row. When scrolling settles, it does a final sync, detaches itself and
     * clears syncCategory.
     */
    class CategoryScrollListener implements AbsListView.OnScrollListener
    {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // State 0 is AbsListView.SCROLL_STATE_IDLE, meaning the list has stopped moving.
            if (syncCategory && scrollState == 0) {

                int itemPosition = view.getFirstVisiblePosition();
                ProductBean bean = (ProductBean) productAdapter.getItem(itemPosition);

                // category_flag is a string and must hold an integer, or Integer.valueOf throws
                // NumberFormatException.
                categoryAdapter.setSelectedCategory(Integer.valueOf(bean.getCategory_flag()));
                menuListView.setSelection(
                        categoryAdapter.getSelectedPosition());
                // Removing the listener and clearing the flag makes later scrolls leave the
                // category list alone until both are set again.
                goodsListView.setOnScrollListener(null);
                syncCategory = false;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (syncCategory) {
                ProductBean bean = (ProductBean) productAdapter.getItem(firstVisibleItem);
                // During scrolling only rows whose type is 1 move the category selection. The idle
                // case above uses whatever row is on top.
                if (bean.getType() == 1) {
                    categoryAdapter.setSelectedCategory(Integer.valueOf(bean.getCategory_flag()));
                    menuListView.setSelection(
                            categoryAdapter.getSelectedPosition());
                }
            }
        }

    }

    /**
     * If car already exists it is kept, so re-running initData from the receiver rebinds the
     * adapter to the same cart.
     */
    private void initCarViews() {
        if (car == null) {
            car = new ShopingCar();
        }

        countView.setOnClickListener(this);
        carPanel.setOnClickListener(this);
        clearView.setOnClickListener(this);
        sendView.setOnClickListener(this);

        carAdapter = new CarListAdapter(this, car);
        carListView.setAdapter(carAdapter);

    }

    /**
     * Cached cart totals. They are rebuilt by recalculateTotal, zeroed by clearCar and displayed
     * by refreshCarView.
     */
    private double totalPrice = 0.00d;
    private int totalCount = 0;


    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Switches the bar between the empty layout and the filled layout. With items, it compares
     * totalPrice with the start price. For example, with start 20 and total 15.5 the button shows
     * the PriceUtils.difference(20, 15.5) shortfall, turns gray and is not clickable. With total
     * 25 it shows "选好了", turns red and becomes clickable.
     */
    public void refreshCarView() {
        if (car.getItems().size() == 0) {
            carNullLayout.setVisibility(View.VISIBLE);
            carContent.setVisibility(View.GONE);
            carIconView.setImageResource(R.drawable.shop_car_null);
            carNumberView.setVisibility(View.GONE);
        } else {
            carNullLayout.setVisibility(View.GONE);
            carContent.setVisibility(View.VISIBLE);
            carIconView.setImageResource(R.drawable.shop_car);
            carNumberView.setVisibility(View.VISIBLE);
            carNumberView.setText(String.valueOf(totalCount));
            //启动价
            double start = Double.valueOf(startPrice);
            if (totalPrice < start) {
                sendView.setText(new StringBuffer().append("还差")
                        .append(PriceUtils.difference(start, totalPrice)).append("起送"));
                sendView.setBackgroundResource(R.color.shoping_car_gray_right);
                sendView.setClickable(false);
            } else {
                sendView.setText("选好了");
                sendView.setBackgroundResource(R.color.main_red);
                sendView.setClickable(true);
            }
            // The double is appended with Double.toString, so a total of 12 shows as "￥12.0元".
            countView.setText(new StringBuffer().append("￥").append(totalPrice).append("元"));
        }

    }

    /**
     * Rebuilds both totals from the cart items, whose number and unit_price are numeric strings.
     * For example, items 2 × 3.5 and 1 × 4 give count 3 and price 11 through PriceUtils.multiply
     * and add. Views are not touched here, so refreshCarView must follow.
     */
    final void recalculateTotal() {

        totalPrice = 0.00d;
        totalCount = 0;

        for (ProductBean item : car.getItems()) {
            totalCount += Integer.valueOf(item.getNumber());
            totalPrice = PriceUtils.add(PriceUtils.multiply(Double.valueOf(item.getNumber()),
                    Double.valueOf(item.getUnit_price())), totalPrice);
        }
    }

    /**
     * A non-empty cart is stored with its count set from totalCount. A null or empty cart deletes
     * the key, so the next product load restores nothing.
     */
    final void saveCar() {
        if (car != null && car.getItems().size() > 0) {
            car.count = totalCount;
            BaseApplication.getPreferences().putParcelable("shopingcarserializablekey" + shopId, car);
        } else {
            BaseApplication.getPreferences().remove("shopingcarserializablekey" + shopId);
        }
    }

    final void notifyProductNumber() {
        // Broadcasts the action name with no extras. It carries no counts itself.
        BroadcastUtils.sendBroadcast(getActivity(), "broadcastreceivergetshopproductnumber");
    }


    /**
     * 往购物车添加商品，打加一动画
     */
    public void animateAddToCar(int[] position) {
        //一个TextView
        TextView textView = new TextView(getActivity());
        textView.setWidth(20);
        textView.setHeight(20);
        textView.setBackgroundResource(R.drawable.notification_bg);
        textView.setVisibility(View.INVISIBLE);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setText(String.valueOf(1));
        notFoundLayout.addView(textView);

        // The 50 dp offset is applied only when the detail layout is GONE.
        if (goodDetailLayout.getVisibility() == View.GONE) {
            position[1] -= ResourceUtils.dpToPx(50);
        }
        int[] carPosition = new int[2];
        carNumberView.getLocationInWindow(carPosition);
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new PointFEvaluator(),
                new PointF(position[0], position[1]),
                new PointF(carPosition[0], carPosition[1]));
        valueAnimator.setDuration(500);
        valueAnimator.setTarget(textView);
        valueAnimator.addUpdateListener(new CarIconUpdateListener(this, textView));
        valueAnimator.addListener(new CarAnimationListener(this, textView));
        // Pulses the cart icon from 1 to 1.2 about its center for the same 500 ms as the badge
        // flight.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        carIconView.setAnimation(scaleAnimation);
        scaleAnimation.startNow();
        valueAnimator.start();

    }

    /**
     * A shorter 200 ms pulse of the cart icon with no flying badge.
     */
    public void animateCarIcon() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(200);
        carIconView.setAnimation(scaleAnimation);
        scaleAnimation.startNow();
    }

    /**
     * Order matters here. The totals are zeroed before refreshCarView so the bar shows the empty
     * state, and saveCar then sees an empty cart and removes the saved key.
     */
    private void clearCar() {
        car.clear();
        carPanel.setVisibility(View.GONE);
        productAdapter.notifyDataSetChanged();

        totalPrice = 0.00d;
        totalCount = 0;
        refreshCarView();
        saveCar();
        refreshPager();
    }

    private void applyShopInfo(ShopInfoBean shopInfoBean) {
        shopType = shopInfoBean.getShop_type();
        startPrice = shopInfoBean.getStart_price();
        shipIsOnlinePay = shopInfoBean.getBank_account();
        // shop_type must parse as an integer. Type 2 overrides the bank_account value with the
        // online pay key.
        if (Integer.valueOf(shopInfoBean.getShop_type()) == 2) {
            shipIsOnlinePay = ShopOrderSubmitFragment.SHOP_TYPE_ONLINE_KEY;
        }
        loadProducts(shopId);
        sendNullView.setText(new StringBuffer().append(startPrice).append("元起送").toString());
        // Until refreshCarView runs with items, the button only shows the start price and cannot
        // be clicked.
        sendView.setClickable(false);
        sendView.setText(new StringBuffer().append(startPrice).append("元起送").toString());
    }

    private class ShopInfoCallback extends ApiCallback<ShopInfoBean> {

        @Override
        public void parseResponse(String content, List<ShopInfoBean> datas) {
            // The response's data.list is a single object, not an array. It is wrapped into the
            // list so onSuccess can take element 0.
            JSONObject object = JSON.parseObject(content);
            object = object.getJSONObject("data");
            ShopInfoBean data = object.getObject("list",
                    ShopInfoBean.class);
            datas.add(data);
        }

        @Override
        public void onSuccess(List<ShopInfoBean> data) {
            applyShopInfo(data.get(0));
        }

    }

    private class ProductCategoryCallback extends ApiCallback<ProductCategoryBean> {

        @Override
        public void parseResponse(String content, List<ProductCategoryBean> datas) {
            JSONObject object = JSON.parseObject(content);
            // Each element of data.list becomes one ProductCategoryBean, in response order.
            JSONArray array = object.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < array.size(); i++) {
                ProductCategoryBean categoryBean = array.getObject(i, ProductCategoryBean.class);
                datas.add(categoryBean);
            }

        }

        @Override
        public void onSuccess(List<ProductCategoryBean> data) {
            if (categories != null) {
                categories.clear();
            }
            categories = data;
            handler.sendEmptyMessage(MSG_PRODUCTS_READY);
        }
    }

    private class ProductCallback extends ApiCallback<ProductBean> {

        @Override
        public void parseResponse(String content, List<ProductBean> datas) {
            JSONObject object = JSON.parseObject(content);
            JSONArray array = object.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < array.size(); i++) {
                ProductBean productBean = array.getObject(i, ProductBean.class);
                datas.add(productBean);
            }
            // Merges the saved cart into the fresh list. Every saved item whose product_id matches
            // a new product copies its number onto that product and adds it to car. For example, a
            // saved item with id 7 and number 3 puts product 7 into the cart with number 3. Saved
            // items with no matching product are dropped.
            ShopingCar tmpCar = (ShopingCar) BaseApplication.getPreferences().getParcelable("shopingcarserializablekey" + shopId);
            if ( tmpCar!= null && tmpCar.getItems().size() > 0) {
                for (int i = 0; i < datas.size(); i++) {
                    for (int j = 0; j < tmpCar.getItems().size(); j++) {
                        if (tmpCar.getItems().get(j).getProduct_id().equals(datas.get(i).getProduct_id())) {
                            //购买时的Number设置。
                            datas.get(i).setNumber(tmpCar.getItems().get(j).getNumber());
                            car.addItem(datas.get(i));
                        }
                    }
                }
            }
        }

        @Override
        public void onSuccess(List<ProductBean> data) {
            if (products != null) {
                products.clear();
            }
            products = data;
            handler.sendEmptyMessage(MSG_PRODUCTS_READY);
        }

    }


    /**
     * Builds the pager on first use, jumps to the page and refreshes it. It then slides
     * goodDetailLayout up from one parent height below into place over 400 ms and attaches the
     * pager.
     */
    private void showPage(int position) {
        if (pagerAdapter == null) {
            initPager();
        }

        innerPager.setCurrentItem(position);

        int cIndex = innerPager.getCurrentItem();
        if (cIndex == position || cIndex == position - 1 || cIndex == position + 1) {
            notifyPagerChanged();
        }

        SingleShopActivity aty = (SingleShopActivity) getActivity();
        //为从下到上
        TranslateAnimation trans = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 1, TranslateAnimation.RELATIVE_TO_PARENT, 0);
        // Passes false and the animation to SingleShopActivity before the animation starts.
        // hidePager passes true.
        aty.postAnimationState(false, trans);
        trans.setDuration(400);
        goodDetailLayout.setAnimation(trans);

        trans.startNow();
        setPagerAttached(true);

    }

    public void notifyPagerChanged(){
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Unlike notifyPagerChanged, this redraws the pager only while the detail layout is visible.
     */
    public void refreshPager(){
        if(goodDetailLayout.getVisibility()==View.VISIBLE && pagerAdapter!=null){
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adding innerPager while it already has a parent throws IllegalStateException. Such
     * exceptions are printed and swallowed, and visibility is still set first.
     */
    private void setPagerAttached(boolean attach) {
        try {
            if (attach) {
                goodDetailLayout.setVisibility(View.VISIBLE);
                goodDetailLayout.addView(innerPager);
            } else {
                goodDetailLayout.setVisibility(View.GONE);
                goodDetailLayout.removeView(innerPager);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Slides the detail layout from its place down by one parent height over 400 ms, then hides it
     * and detaches the pager.
     */
    public void hidePager() {
        SingleShopActivity aty = (SingleShopActivity) getActivity();
        TranslateAnimation trans = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 1);
        aty.postAnimationState(true, trans);
        trans.setDuration(400);

        goodDetailLayout.setAnimation(trans);
        trans.startNow();
        setPagerAttached(false);
    }

    private void initPager() {
        if (innerPager == null) {
            innerPager = new InnerViewPager(getActivity());
        }

        // A new adapter is created on each call, while innerPager itself is reused.
        pagerAdapter = new InnerPagerAdapter(this);
        innerPager.setAdapter(pagerAdapter);
    }

    private class ShopCarReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BROADCAST_KEY_CLEAR_CAR.equals(action)) {
                clearCar();
                return;
            }
            if (BROADCAST_KEY_NO_LOGIN.equals(action)) {
                // Repeats the start-up loading for the same shop id, then empties the cart, which
                // also removes the saved copy.
                emptyView.showLoadingMessage("正在加载数据");
                ApiClient.getShopInfo(shopId, new ShopInfoCallback());
                ApiClient.getProductCategories(shopId, new ProductCategoryCallback());
                initData();
                clearCar();
            }
        }

    }
}
