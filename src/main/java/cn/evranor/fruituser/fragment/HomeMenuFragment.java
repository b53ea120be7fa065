/*
 * Shows one top-level shop category as a row of subcategory tabs over a product grid, with a cart
 * bar underneath. initViews fires two requests, one for subcategories and one for products; each
 * callback stores its list and posts MSG_LOAD_DONE to handler, and MenuMessageCallback builds the
 * menu only on the second post. buildMenu works out where each subcategory starts in the flat
 * product list, copies cart quantities onto the loaded products, totals the cart and fills the
 * tabs; showCategory then slices the product list for the chosen tab. refreshTotal recomputes the
 * cart total, addPrice and subtractPrice adjust it, and animateToCart flies a dot to the cart
 * icon.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.bean.HomeMenuBean;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.cls.animation.BezierEvaluator;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.utils.ActivityLauncher;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.MathUtils;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.UnderlineTextViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HomeMenuFragment extends BaseFragment {
    /**
     * Argument key for the top-level category index, which initViews reads into currentCategory
     * and sends with both requests.
     */
    public static String KEY_MENU_INDEX;
    public static int TYPE_FRUIT;
    public static int TYPE_MARKET;
    public static int TYPE_BUYING;
    public static int TYPE_DRINK;
    static {
        KEY_MENU_INDEX = "bundlemenuindex";
        TYPE_FRUIT = 1;
        TYPE_MARKET = 1;
        TYPE_BUYING = 1;
        TYPE_DRINK = 1;
    }

    /**
     * Top-level category from the arguments; onClick compares it with 1 to 4, and highlightTab
     * colours the matching tab.
     */
    private int                          currentCategory = 0;

    /**
     * Created during field initialisation, so it is bound to the looper of the thread that
     * constructs the fragment; both load callbacks post to it.
     */
    private Handler                      handler         = new Handler(new MenuMessageCallback(this));
    /**
     * Posted by both load callbacks; MenuMessageCallback never checks what, it only counts the
     * messages.
     */
    private static int                   MSG_LOAD_DONE   = 100;
    /**
     * Static, so every instance shares it; it is false before the first load message and true
     * between the first and second.
     */
    static boolean                       hasLoadedOnce   = false;
    /**
     * Starts false, so the first toggleCategoryMenu shows categoryLayout.
     */
    private boolean                      categoryMenuShown;
    /**
     * Displayed cart total; refreshTotal rebuilds it from the cart, while addPrice and
     * subtractPrice adjust it in place.
     */
    private double                       totalPrice;

    private List<HomeMenuBean>           categoryList;
    private List<HomeProductBean>        productList;

    /**
     * Start index in productList of each subcategory, followed by the running total; for example,
     * counts 3 and 5 give [0, 3, 8].
     */
    private List<Integer>                categoryOffsets;

    /**
     * Null until the first showCategory, and RefreshReceiver checks it before refreshing.
     */
    private BaseListAdapter<HomeProductBean> productAdapter;

    public static String                 ACTION_REFRESH_DATA = "broadcastkeyrefreshdata";
    private RefreshReceiver              refreshReceiver;

    @d(a = R.id.utvg_home2_menu)
    UnderlineTextViewGroup               categoryTabs;
    @d(a = R.id.gv_home2_menu)
    GridView                             productGrid;

    @d(a = R.id.iv_home2_menu_shopcar)
    ImageView                            cartIcon;
    @d(a = R.id.tv_home2_menu_shopcar)
    TextView                             cartPriceText;
    @d(a = R.id.tv_home2_menu_vertify)
    TextView                             checkoutButton;
    @d(a = R.id.tv_home2_menu_number)
    TextView                             cartCountText;

    @d(a = R.id.tv_menu_all)
    TextView                             allTab;
    @d(a = R.id.ll_menu_all_layout)
    LinearLayout                         categoryLayout;
    @d(a = R.id.tv_menu_fruit)
    TextView                             fruitTab;
    @d(a = R.id.tv_menu_market)
    TextView                             marketTab;
    @d(a = R.id.tv_menu_buying)
    TextView                             buyingTab;
    @d(a = R.id.tv_menu_drink)
    TextView                             drinkTab;
    @d(a = R.id.rl_menu_fruit)
    RelativeLayout                       fruitLayout;
    @d(a = R.id.rl_menu_market)
    RelativeLayout                       marketLayout;
    @d(a = R.id.rl_menu_buying)
    RelativeLayout                       buyingLayout;
    @d(a = R.id.rl_menu_drink)
    RelativeLayout                       drinkLayout;

    /**
     * Set in createContentView; animateToCart and FlyAnimatorListener use its point layout as the
     * container for the fly view.
     */
    SingleBackActivity                   activity;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home2_menu, container, false);

        f_2.a(this, view);

        // 监听购物车的变化
        refreshReceiver = new RefreshReceiver();
        // Registered here with context and unregistered in onDestroy with the same context.
        BroadcastUtils.registerActionReceiver(context, refreshReceiver, ACTION_REFRESH_DATA);

        // 监听返回
        activity = (SingleBackActivity) getActivity();
        activity.setupActionBar(new ActivityBackListener(this));

        // Taps on these layouts reach onClick, which opens the tapped category, or does nothing if
        // it is already the current one.
        fruitLayout.setOnClickListener(this);
        marketLayout.setOnClickListener(this);
        buyingLayout.setOnClickListener(this);
        drinkLayout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastUtils.unregisterActionReceiver(context, refreshReceiver);
    }

    @Override
    public void initViews() {
        // initViews also runs again from ReloadClickListener, which re-adds these listeners and
        // repeats both requests.
        allTab.setOnClickListener(new MenuTitleClickListener(this));
        categoryLayout.setOnClickListener(new MenuLayoutClickListener(this));

        pageView.setState(0);
        pageView.setOnClickListener(new ReloadClickListener(this));

        final Bundle args = getArgs();
        currentCategory = args.getInt(KEY_MENU_INDEX);
        // The shop id comes from the application-wide bundle under shopidkey; the product request
        // also sends the customer id when logged in and null otherwise.
        final String shopId = BaseApplication.getGlobalBundle()
                .getString("shopidkey");
        // 获取菜单
        ShopApi.getShopProductCategory(shopId, String.valueOf(currentCategory), new MenuListCallback(
                context));
        // 获取商品
        ShopApi.getShopProduct(shopId,
                PrefStore.getInstance().hasLogin() ? PrefStore.getInstance().getLogin().getcId()
                        : null,
                String.valueOf(currentCategory), new ProductListCallback(context));
    }

    /**
     * 建立分类和商品列表
     */
    final void buildMenu() {
        // Runs only from MenuMessageCallback after both lists are in; a missing or empty product
        // or category list shows the same message and skips the rest, leaving the tabs unset.
        if (productList == null || productList.size() == 0) {
            pageView.showMessage("还没有商品哦～");
        } else if (categoryList == null || categoryList.size() == 0) {
            pageView.showMessage("还没有商品哦～");
        } else {
            // currentCategory 0 matches no case in highlightTab, so no top tab is coloured.
            highlightTab(currentCategory);

            // The offsets assume productList is ordered by subcategory and each product_num is a
            // decimal count; a non-numeric count makes Integer.valueOf throw
            // NumberFormatException.
            categoryOffsets = new ArrayList<Integer>();
            // 计算每个分类在商品列表中的起始位置
            categoryOffsets.add(0);
            if (categoryList.size() > 0) {
                int offset = 0;
                for (int i = 0; i < categoryList.size(); i++) {
                    offset += Integer.valueOf(categoryList.get(i).getProduct_num());
                    categoryOffsets.add(offset);
                }
            }

            // 构造分类
            String[] menuTitles = new String[categoryList.size() + 1];
            // Tab 0 holds all products, so tab i+1 maps to categoryList.get(i), which is why
            // showCategory subtracts one.
            menuTitles[0] = "所有商品";
            for (int i = 0; i < categoryList.size(); i++) {
                menuTitles[i + 1] = categoryList.get(i).getCategory_name();
            }

            /*
             * 如果购物车有东西，在显示控件之前做修正
             */
            if (!ShopCartHolder.isCartEmpty()) {
                // Cart entries are matched to loaded products with contains and indexOf, so
                // HomeProductBean equality decides each match; the cart's quantity is copied onto
                // the new bean before updateProduct.
                int index;
                for (HomeProductBean bean : productList) {
                    if (ShopCartHolder.getCart().getProducts().contains(bean)) {
                        index = ShopCartHolder.getCart().getProducts().indexOf(bean);
                        bean.setNumber(ShopCartHolder.getCart()
                                .getProducts().get(index).getNumber());
                        ShopCartHolder.getCart().updateProduct(bean);
                    }
                }
            }

            /*
             * update cart highlight, from the cart entries just replaced by the loaded products
             */
            refreshTotal();

            // The checkout button gets its listener only after a successful build.
            checkoutButton.setOnClickListener(new LoginCheckClickListener(this));

            /*
             * 设置点击监听并初始化控件
             */
            categoryTabs.setIOnItemClickListener(new ItemSelectListener(this));
            categoryTabs.setTitleList(menuTitles);
        }
    }

    /**
     * 展示菜单和产品列表
     *
     * @param index
     */
    void showCategory(int index) {
        // Index 0 shows productList itself; any other index copies the slice for subcategory
        // index-1. For example, with offsets [0, 3, 8] and index 2: from = 3 and to = 3 + 5 = 8,
        // giving products 3 to 7.
        List<HomeProductBean> finalList = new ArrayList<HomeProductBean>();
        if (index == 0) {
            finalList = productList;
        } else {
            int from = categoryOffsets.get(index - 1);
            // The slice end is from plus that category's count, so the counts must stay within
            // productList.size() or get throws.
            int to = from + Integer.valueOf(categoryList.get(index - 1).getProduct_num());
            for (int i = from; i < to; i++) {
                finalList.add(productList.get(i));
            }
        }

        // 展示产品列表
        productAdapter = new ProductAdapter(this, finalList);
        productGrid.setAdapter(productAdapter);
    }

    /**
     * 获取菜单数据回调
     */
    private class MenuListCallback extends
            JsonCallback<HomeMenuBean> {

        public MenuListCallback(Context context) {
            super(context);
        }

        @Override
        public void parseJson(String json, List<HomeMenuBean> list) {
            final JSONArray array = JSON.parseObject(json)
                    .getJSONObject("data")
                    .getJSONArray("list");
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getObject(i, HomeMenuBean.class));
            }
        }

        @Override
        public void onItemsLoaded(List<HomeMenuBean> list) {
            // Either callback can arrive first; each one only stores its list and posts, leaving
            // the build to the handler.
            categoryList = list;
            handler.sendEmptyMessage(MSG_LOAD_DONE);
        }
    }

    /**
     * 获取商品数据回调
     */
    private class ProductListCallback extends
            JsonCallback<HomeProductBean> {

        public ProductListCallback(Context context) {
            super(context);
        }

        @Override
        public void parseJson(String json, List<HomeProductBean> list) {
            final JSONArray array = JSON.parseObject(json)
                    .getJSONObject("data")
                    .getJSONArray("list");
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getObject(i, HomeProductBean.class));
            }
        }

        @Override
        public void onItemsLoaded(List<HomeProductBean> list) {
            productList = list;
            handler.sendEmptyMessage(MSG_LOAD_DONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Tapping the current category returns before finish, so this screen stays; a different
        // category launches a new menu screen and then the code after the switch finishes this
        // one, as it also does for any id that matches no case.
        switch (view.getId()) {
        case R.id.rl_menu_fruit:
            if (currentCategory != 1) {
                ActivityLauncher.startHomeMenu(context, 1, "鲜果");
            } else {
                return;
            }
            break;
        case R.id.rl_menu_market:
            if (currentCategory != 2) {
                ActivityLauncher.startHomeMenu(context, 2, "超市");
            } else {
                return;
            }
            break;
        case R.id.rl_menu_buying:
            if (currentCategory != 3) {
                ActivityLauncher.startHomeMenu(context, 3, "代购");
            } else {
                return;
            }
            break;
        case R.id.rl_menu_drink:
            if (currentCategory != 4) {
                ActivityLauncher.startHomeMenu(context, 4, "饮品");
            } else {
                return;
            }
            break;
        }
        getActivity().finish();
    }

    /**
     * 加入购物车动画
     *
     * @param startLocation
     */
    public void animateToCart(int[] startLocation) {
        // 在容器上添加view
        final TextView flyView = new TextView(getActivity());
        // A 15 dp square with a circle background, kept invisible until FlyAnimatorListener shows
        // it at animation start.
        flyView.setWidth(UiUtils.dpToPx(15));
        flyView.setHeight(UiUtils.dpToPx(15));
        flyView.setBackgroundResource(R.drawable.shape_circle);
        flyView.setVisibility(View.INVISIBLE);
        flyView.setGravity(Gravity.CENTER);
        flyView.setTextColor(Color.WHITE);
        // Added to the activity's point layout rather than to this fragment's views;
        // FlyAnimatorListener removes it when the animation ends.
        activity.getPointLayout().addView(flyView);

        // 设置终点的位置
        final int[] endLocation = new int[2];
        // If cartIcon is null, the end point stays at (0, 0).
        if (cartIcon != null) {
            cartIcon.getLocationOnScreen(endLocation);
            // The target is a third of the icon's width to the right and two thirds of its height
            // up; height/3 is integer-divided before doubling, so a 100 px tall icon gives 33*2 =
            // 66, not 67.
            endLocation[0] = endLocation[0] + cartIcon.getWidth() / 3;
            endLocation[1] = endLocation[1] - cartIcon.getHeight() / 3 * 2;
        }

        // 设置起始位置和终点位置
        ValueAnimator flyAnimator = ValueAnimator.ofObject(new BezierEvaluator(),
                new PointF(startLocation[0], startLocation[1]),
                new PointF(endLocation[0], endLocation[1]));
        // The animation runs 500 ms with AccelerateInterpolator; BezierEvaluator produces each
        // frame's PointF between start and end, and PointAnimatorListener receives those updates
        // along with flyView.
        flyAnimator.setDuration(500);
        flyAnimator.setTarget(flyView);
        flyAnimator.setInterpolator(new AccelerateInterpolator());
        flyAnimator.addUpdateListener(new PointAnimatorListener(this, flyView));
        flyAnimator.addListener(new FlyAnimatorListener(this, flyView));
        flyAnimator.start();
    }

    /**
     * Rebuilds the total from scratch as the sum over the cart of each product's number times its
     * unit_price, using MathUtils; for example, 2 × "3.5" plus 1 × "4" gives 11.0. It then updates
     * the count and the button.
     */
    private void refreshTotal() {
        totalPrice = 0.0;
        for (HomeProductBean bean : ShopCartHolder.getCart().getProducts()) {
            totalPrice = MathUtils.add2(
                    MathUtils.multiplyStrings(
                            String.valueOf(bean.getNumber()),
                            bean.getUnit_price()), totalPrice);
        }
        cartPriceText.setText(UiUtils.getFormattedString(R.string.home_price_unit,
                String.valueOf(totalPrice)));
        refreshCount();
    }

    /**
     * Adjusts the total instead of re-summing the cart, so callers must pass exactly the amount
     * that changed to keep it equal to what refreshTotal would compute.
     */
    public void addPrice(double price) {
        totalPrice = MathUtils.add2(totalPrice, price);
        cartPriceText.setText(UiUtils.getFormattedString(R.string.home_price_unit,
                String.valueOf(totalPrice)));
        refreshCount();
    }

    public void subtractPrice(double price) {
        totalPrice = MathUtils.subtract2(totalPrice, price);
        cartPriceText.setText(UiUtils.getFormattedString(R.string.home_price_unit,
                String.valueOf(totalPrice)));
        refreshCount();
    }

    /**
     * Shows the cart's count field and then updates the button, so refreshTotal, addPrice and
     * subtractPrice all end in refreshCartButton.
     */
    public void refreshCount() {
        cartCountText.setText(
                String.valueOf(ShopCartHolder.getCart().count));
        refreshCartButton();
    }

    public void refreshCartButton() {
        // 有东西就高亮
        if (ShopCartHolder.getCart().count > 0) {
            checkoutButton.setBackgroundResource(R.color.main_color);
            checkoutButton.setText("选好了");
            cartCountText.setVisibility(View.VISIBLE);
            cartPriceText.setVisibility(View.VISIBLE);
        } else {
            checkoutButton.setBackgroundResource(R.color.gray);
            checkoutButton.setText("购物车为空");
            cartCountText.setVisibility(View.INVISIBLE);
            cartPriceText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 展开和隐藏全部商品列表
     */
    final void toggleCategoryMenu() {
        if (categoryMenuShown) {
            categoryMenuShown = false;
            categoryLayout.setVisibility(View.GONE);
        } else {
            categoryMenuShown = true;
            categoryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only types 1 to 4 recolour a tab; any other value, including 0, changes nothing, and no tab
     * is reset to a previous colour.
     */
    private void highlightTab(int type) {
        switch (type) {
        case 1:
            fruitTab.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
            break;
        case 2:
            marketTab.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
            break;
        case 3:
            buyingTab.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
            break;
        case 4:
            drinkTab.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
            break;
        }
    }

    /**
     * 接收数据刷新请求
     */
    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context receiverContext, Intent intent) {
            // Until showCategory has built an adapter the broadcast is ignored; after that the
            // grid is redrawn and the total rebuilt from the cart.
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
                refreshTotal();
            }
        }
    }
}
