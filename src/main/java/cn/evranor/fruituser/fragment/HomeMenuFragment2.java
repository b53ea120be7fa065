/*
 * Shows a shop's products for one of four top menus, as category pages with tabs plus an
 * all-products grid, with a cart total and count bar. initViews, or selectMenu after a menu tap,
 * sends a category request and a product request. Each callback stores its list and posts to the
 * handler, and MessageCallback calls showProducts only on every second message. showProducts
 * derives category offsets and names, copies cart quantities, totals the cart and attaches the
 * pager. addPrice and subtractPrice adjust the total incrementally, and the refresh broadcast
 * recomputes it from the cart.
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
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.adapter.NullImageHolder;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.bean.HomeMenuBean;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.cls.ShopingCar;
import cn.evranor.fruituser.cls.animation.BezierEvaluator;
import cn.evranor.fruituser.manager.CachedImageLoaderHolder;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.MathUtils;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.PagerTab2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HomeMenuFragment2 extends BaseFragment {
    /**
     * Argument key for the top menu to open. Its values are 1 to 4, as in the MENU_ constants; 0
     * matches no menu case.
     */
    public static String BUNDLE_MENU_INDEX = "bundlemenuindex";
    /**
     * These ids match the cases in onClick and updateMenuTabs, and both shop requests send them as
     * strings.
     */
    public static int MENU_FRUIT = 1;
    public static int MENU_MARKET = 2;
    public static int MENU_BUYING = 3;
    public static int MENU_DRINK = 4;
    /**
     * Argument key for a 1-based category page to open first; 0 or below means no preselection.
     */
    public static String BUNDLE_SUBMENU_INDEX = "bundlesubmenuindex";
    /**
     * Broadcast action that makes CartReceiver reload the cart and recompute the total. It is
     * registered in createContentView and unregistered in onDestroy.
     */
    public static String BROADCAST_REFRESH_DATA = "broadcastkeyrefreshdata";
    /**
     * The handler's callback ignores the message code and only counts arrivals.
     */
    private static int MSG_REFRESH_DATA = 100;
    /**
     * Parity flag for MessageCallback: false while waiting for the first of the two load messages,
     * true after it. Because it is static, every instance of this fragment shares it.
     */
    static boolean skipFirstMessage = false;
    @d(a = R.id.rl_menu_drink)
    RelativeLayout rlMenuDrink;
    @d(a = R.id.iv_menu_fruit)
    ImageView ivMenuFruit;
    @d(a = R.id.iv_menu_market)
    ImageView ivMenuMarket;
    @d(a = R.id.iv_menu_buying)
    ImageView ivMenuBuying;
    @d(a = R.id.iv_menu_drink)
    ImageView ivMenuDrink;
    @d(a = R.id.gv_home_menu)
    GridView gvHomeMenu;
    /**
     * Shared cart from ShopCartHolder. Its product list feeds the total, and its count field
     * drives the badge and checkout button.
     */
    ShopingCar shopingCar;
    private HomeMenuFragment2.CartReceiver menuReceiver;
    SingleBackActivity activity;
    private FrameLayout rootLayout;
    /**
     * Running start offsets into productList. Entry i is where category i begins and the last
     * entry is the sum of all counts, so the list has one more entry than menuList.
     */
    private List<Integer> categoryStartIndexes;
    /**
     * Category names indexed like menuList. CategoryPagerAdapter uses the array length as the page
     * count and the entries as tab titles.
     */
    String[] categoryNames;
    private BaseListAdapter<HomeProductBean> productGridAdapter;
    private PagerAdapter pagerAdapter;
    private List<HomeMenuBean> menuList;
    private List<HomeProductBean> productList;
    /**
     * Cart total shown in tvTotalPrice. refreshTotalPrice rebuilds it, and addPrice and
     * subtractPrice adjust it.
     */
    private double totalPrice;
    private SparseArray<List<HomeProductBean>> productCache;
    @d(a = R.id.pt_home2_menu)
    PagerTab2 pagerTab;
    @d(a = R.id.vp_home2_menu)
    ViewPager viewPager;
    @d(a = R.id.iv_home2_menu_shopcar)
    ImageView ivShopCar;
    @d(a = R.id.tv_home2_menu_shopcar)
    TextView tvTotalPrice;
    @d(a = R.id.tv_home2_menu_vertify)
    TextView tvCheckout;
    @d(a = R.id.tv_home2_menu_number)
    TextView tvShopCarNumber;
    @d(a = R.id.tv_menu_all)
    TextView tvMenuAll;
    @d(a = R.id.ll_menu_all_layout)
    LinearLayout llMenuAllLayout;
    @d(a = R.id.iv_menu_narrow)
    ImageView ivMenuNarrow;
    @d(a = R.id.tv_menu_fruit)
    TextView tvMenuFruit;
    @d(a = R.id.tv_menu_market)
    TextView tvMenuMarket;
    @d(a = R.id.tv_menu_buying)
    TextView tvMenuBuying;
    @d(a = R.id.tv_menu_drink)
    TextView tvMenuDrink;
    @d(a = R.id.rl_menu_fruit)
    RelativeLayout rlMenuFruit;
    @d(a = R.id.rl_menu_market)
    RelativeLayout rlMenuMarket;
    @d(a = R.id.rl_menu_buying)
    RelativeLayout rlMenuBuying;
    /**
     * Selected top menu, 1 to 4, or 0 until initViews reads the arguments; onClick compares each
     * tap against it.
     */
    private int currentMenu = 0;
    /**
     * 1-based category page to open after the first load. hasInitialSubMenu marks it as pending
     * until showProducts has used it once.
     */
    private int initialSubMenu = 0;
    private boolean hasInitialSubMenu = false;
    /**
     * Receives the load-complete messages from both request callbacks; its MessageCallback runs
     * showProducts after the second one.
     */
    private Handler handler = new Handler(new MessageCallback(this));
    /**
     * Whether the all-menus panel llMenuAllLayout is showing; toggleMenuExpanded flips it together
     * with the arrow icon.
     */
    private boolean menuExpanded = false;

    /**
     * Builds the root FrameLayout, registers the refresh receiver and casts the host to
     * SingleBackActivity, so any other host activity throws ClassCastException here.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootLayout = new FrameLayout(this.context);
        this.menuReceiver = new CartReceiver();
        BroadcastUtils.registerActionReceiver(this.context, this.menuReceiver, BROADCAST_REFRESH_DATA);
        this.activity = (SingleBackActivity) this.getActivity();
        this.activity.setupActionBar(new LoginRequiredCallback(this));
        this.activity.applyTheme();
        this.rootLayout.addView(this.createMenuView());
        return this.rootLayout;
    }

    /**
     * Inflates the menu layout into the root and routes the four menu tabs to onClick. onClick
     * calls it again on each menu switch, so the tabs and pager then belong to fresh views.
     */
    private View createMenuView() {
        View view = UiUtils.inflate(this.context, R.layout.fragment_home_new_menu, this.rootLayout);
        f_2.a(this, view);
        this.rlMenuFruit.setOnClickListener(this);
        this.rlMenuMarket.setOnClickListener(this);
        this.rlMenuBuying.setOnClickListener(this);
        this.rlMenuDrink.setOnClickListener(this);
        this.pagerTab.setGridView(this.gvHomeMenu);
        return view;
    }

    /**
     * Clears the cached image loader's cache and unregisters the receiver registered in
     * createContentView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        CachedImageLoaderHolder.getInstance(this.context).clearCache();
        BroadcastUtils.unregisterActionReceiver(this.context, this.menuReceiver);
    }

    @Override
    public void initViews() {
        this.tvMenuAll.setOnClickListener(new DismissClickListener(this));
        this.llMenuAllLayout.setOnClickListener(new ReloadClickListener3(this));
        this.shopingCar = ShopCartHolder.getCart();
        this.shopingCar.deselect();
        this.currentMenu = this.getArgs().getInt(BUNDLE_MENU_INDEX);
        this.initialSubMenu = this.getArgs().getInt(BUNDLE_SUBMENU_INDEX);
        // Sub-menu values are 1-based, so only positive values mark a page to preselect.
        if (this.initialSubMenu > 0) {
            this.hasInitialSubMenu = true;
        }

        this.pageView.setState(0);
        this.pageView.setOnClickListener(new CartClickListener(this));
        // Both requests send the shop id from the global bundle and the menu id as a string. The
        // customer id is sent only when logged in, otherwise null.
        String shopId = BaseApplication.getGlobalBundle().getString("shopidkey");
        ShopApi.getShopProductCategory(shopId, String.valueOf(this.currentMenu), new MenuCallback(this.context));
        ShopApi.getShopProduct(shopId, PrefStore.getInstance().hasLogin() ? PrefStore.getInstance().getLogin().getcId() : null, String.valueOf(this.currentMenu), (com.b.a.e.a.d) new ProductCallback(this.context));
    }

    /**
     * Reloads both lists for another menu without recreating the fragment. It sets the title and
     * resets the page view, gives it a click listener built with this menu and title, then sends
     * the same two requests as initViews. It leaves currentMenu alone; onClick sets that right
     * afterwards.
     */
    final void selectMenu(int menuIndex, String title) {
        this.tvMenuAll.setOnClickListener(new CloseClickListener(this));
        this.llMenuAllLayout.setOnClickListener(new RetryClickListener3(this));
        this.activity.setTitle(title);
        this.pageView.setState(0);
        this.pageView.setOnClickListener(new LoadPageClickListener(this, menuIndex, title));
        String shopId = BaseApplication.getGlobalBundle().getString("shopidkey");
        ShopApi.getShopProductCategory(shopId, String.valueOf(menuIndex), new MenuCallback(this.context));
        ShopApi.getShopProduct(shopId, PrefStore.getInstance().hasLogin() ? PrefStore.getInstance().getLogin().getcId() : null, String.valueOf(menuIndex), (com.b.a.e.a.d) new ProductCallback(this.context));
    }

    /**
     * Tapping the current menu only opens or closes the menu panel. Tapping another menu rebuilds
     * the content from a fresh layout, reloads data for it and records it in currentMenu. It then
     * toggles the panel in the shared tail, which also runs for any other view id routed here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_menu_fruit:
                if (this.currentMenu == 1) {
                    this.toggleMenuExpanded();
                    return;
                }

                this.rootLayout.removeAllViews();
                this.rootLayout.addView(this.createMenuView());
                this.selectMenu(1, "鲜果");
                this.currentMenu = 1;
                break;
            case R.id.rl_menu_market:
                if (this.currentMenu == 2) {
                    this.toggleMenuExpanded();
                    return;
                }

                this.rootLayout.removeAllViews();
                this.rootLayout.addView(this.createMenuView());
                this.selectMenu(2, "超市");
                this.currentMenu = 2;
                break;
            case R.id.rl_menu_buying:
                if (this.currentMenu == 3) {
                    this.toggleMenuExpanded();
                    return;
                }

                this.rootLayout.removeAllViews();
                this.rootLayout.addView(this.createMenuView());
                this.selectMenu(3, "代购");
                this.currentMenu = 3;
                break;
            case R.id.rl_menu_drink:
                if (this.currentMenu == 4) {
                    this.toggleMenuExpanded();
                    return;
                }

                this.rootLayout.removeAllViews();
                this.rootLayout.addView(this.createMenuView());
                this.selectMenu(4, "饮品");
                this.currentMenu = 4;
                break;
            default:
                break;
        }

        this.toggleMenuExpanded();
    }

    /**
     * Runs after both lists have arrived. A missing or empty product list shows the empty-category
     * placeholder instead. Otherwise it derives offsets and names from menuList, copies cart
     * quantities, totals the cart, and builds the pager only while an activity is attached.
     */
    final void showProducts() {
        if (this.productList != null && this.productList.size() != 0) {
            this.pageView.showContent();
            this.updateMenuTabs(this.currentMenu);
            this.categoryStartIndexes = new ArrayList();
            // Example: product_num values 3 and 2 give offsets [0, 3, 5], so category 1 covers
            // products 3 and 4.
            this.categoryStartIndexes.add(Integer.valueOf(0));
            if (this.menuList.size() > 0) {
                int startIndex = 0;

                for (int index = 0; index < this.menuList.size(); ++index) {
                    startIndex += Integer.valueOf(((HomeMenuBean) this.menuList.get(index)).getProduct_num()).intValue();
                    this.categoryStartIndexes.add(Integer.valueOf(startIndex));
                }
            }

            this.categoryNames = new String[this.menuList.size()];

            for (int index = 0; index < this.menuList.size(); ++index) {
                this.categoryNames[index] = ((HomeMenuBean) this.menuList.get(index)).getCategory_name();
            }

            // For each loaded product the cart already contains, as judged by the bean's equals,
            // it copies the cart's quantity onto the new bean and passes the bean to
            // updateProduct.
            if (this.shopingCar != null) {
                for (Iterator<HomeProductBean> iterator = this.productList.iterator(); iterator.hasNext();) {
                    HomeProductBean product = iterator.next();
                    if (this.shopingCar.getProducts().contains(product)) {
                        product.setNumber(((HomeProductBean) this.shopingCar.getProducts().get(this.shopingCar.getProducts().indexOf(product))).getNumber());
                        this.shopingCar.updateProduct(product);
                    }
                }
            }
            // Totalled once the cart holds the loaded products, at their current prices.
            this.refreshTotalPrice();

            this.tvCheckout.setOnClickListener(new MinCountClickListener(this));
            if (this.getActivity() != null && this.getActivity().getSupportFragmentManager() != null) {
                this.pagerAdapter = new CategoryPagerAdapter(this);
                this.viewPager.setAdapter(this.pagerAdapter);
                this.pagerTab.setViewPager(this.viewPager);
                // A preselected page is 1-based, so sub-menu 3 opens page 2, and page 0 also gets
                // selectFirstTab called directly. The flag is then cleared so later loads start at
                // page 0, and the all-products grid is hidden.
                if (this.hasInitialSubMenu) {
                    this.viewPager.setCurrentItem(this.initialSubMenu - 1);
                    if (this.initialSubMenu - 1 == 0) {
                        this.pagerTab.selectFirstTab();
                    }

                    this.hasInitialSubMenu = false;
                    this.gvHomeMenu.setVisibility(View.GONE);
                } else {
                    this.viewPager.setCurrentItem(0);
                    this.productGridAdapter = new ProductListAdapter(this, this.productList);
                    this.gvHomeMenu.setAdapter(this.productGridAdapter);
                }
            }

        } else {
            this.showEmptyView();
        }
    }

    /**
     * Animates a 15 dp circular marker from the given screen location toward the cart icon over
     * 600 ms. It uses BezierEvaluator between the two points and an accelerating interpolator. The
     * marker starts invisible in the activity's point layout and is handed to both animator
     * listeners.
     */
    public void flyToCart(int[] startLocation) {
        TextView point = new TextView(this.getActivity());
        point.setWidth(UiUtils.dpToPx(15));
        point.setHeight(UiUtils.dpToPx(15));
        point.setBackgroundResource(R.drawable.shape_circle);
        point.setVisibility(View.INVISIBLE);
        point.setGravity(Gravity.CENTER);
        point.setTextColor(Color.WHITE);
        this.activity.getPointLayout().addView(point);
        int[] endLocation = new int[2];
        // The target moves a third of the icon's width right and one icon height up, so a 60x60
        // icon at (300, 1000) gives (320, 940). With no icon, the target stays at (0, 0).
        if (this.ivShopCar != null) {
            this.ivShopCar.getLocationOnScreen(endLocation);
            endLocation[0] += this.ivShopCar.getWidth() / 3;
            endLocation[1] -= this.ivShopCar.getHeight();
        }

        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(), new Object[]{new PointF((float) startLocation[0], (float) startLocation[1]), new PointF((float) endLocation[0], (float) endLocation[1])});
        animator.setDuration(600L);
        animator.setTarget(point);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new FlyAnimatorUpdateListener(this, point));
        animator.addListener(new FlyAnimatorListener2(this, point));
        animator.start();
    }

    /**
     * Recomputes the total over every cart product, then refreshes the badge and checkout button.
     * Promote type 1 with two or more units charges the count times the unit price less half of
     * one unit price, so 3 units at 10.0 give 25.0. Type 2 charges the count times the time price,
     * and anything else charges the count times the unit price.
     */
    private void refreshTotalPrice() {
        this.totalPrice = 0.0D;
        Iterator<HomeProductBean> iterator = this.shopingCar.getProducts().iterator();

        while (iterator.hasNext()) {
            HomeProductBean product = iterator.next();
            int promoteType = Integer.valueOf(product.getPromote_type());
            if (promoteType == 1 && product.getNumber() >= 2) {
                this.totalPrice = MathUtils.add2(MathUtils.subtract2(MathUtils.multiplyStrings(String.valueOf(product.getNumber()), product.getUnit_price()), Double.valueOf(product.getUnit_price()) / 2.0), this.totalPrice);
            } else if (promoteType == 2) {
                this.totalPrice = MathUtils.add2(MathUtils.multiplyStrings(String.valueOf(product.getNumber()), product.getTime_price()), this.totalPrice);
            } else {
                this.totalPrice = MathUtils.add2(MathUtils.multiplyStrings(String.valueOf(product.getNumber()), product.getUnit_price()), this.totalPrice);
            }
        }

        this.tvTotalPrice.setText(UiUtils.getFormattedString(R.string.new_all_price, String.valueOf(this.totalPrice)));
        this.refreshCartCount();
    }

    /**
     * Replaces the page content with the empty-category image built by NullImageHolder.
     */
    private void showEmptyView() {
        NullImageHolder holder = new NullImageHolder(this.context, this.pageView.getContentViewParent());
        holder.setData(Integer.valueOf(R.drawable.pageview_null_catagory));
        this.pageView.setContentView(holder.getItemView());
    }

    /**
     * Adjusts the running total by one amount instead of rescanning the cart, then refreshes the
     * shown total, badge and button; subtractPrice mirrors it.
     */
    public void addPrice(double price) {
        this.totalPrice = MathUtils.add2(this.totalPrice, price);
        this.tvTotalPrice.setText(UiUtils.getFormattedString(R.string.new_all_price, String.valueOf(this.totalPrice)));
        this.refreshCartCount();
    }

    public void subtractPrice(double price) {
        this.totalPrice = MathUtils.subtract2(this.totalPrice, price);
        this.tvTotalPrice.setText(UiUtils.getFormattedString(R.string.new_all_price, String.valueOf(this.totalPrice)));
        this.refreshCartCount();
    }

    /**
     * Shows the cart's count field as the badge, then restyles the checkout button from the same
     * count.
     */
    public void refreshCartCount() {
        this.tvShopCarNumber.setText(String.valueOf(this.shopingCar.count));
        this.updateCheckoutButton();
    }

    /**
     * A count above zero shows the red ready button, the badge and the total. Zero or less shows
     * the gray empty-cart button, hides the badge and sets the total text to 0.
     */
    public void updateCheckoutButton() {
        if (this.shopingCar.count > 0) {
            this.tvCheckout.setBackgroundResource(R.drawable.shape_tuoyuan_red);
            this.tvCheckout.setText("选好了");
            this.tvShopCarNumber.setVisibility(View.VISIBLE);
            this.tvTotalPrice.setVisibility(View.VISIBLE);
        } else {
            this.tvCheckout.setBackgroundResource(R.drawable.shape_tuoyuan_gray);
            this.tvCheckout.setText("购物车为空");
            this.tvShopCarNumber.setVisibility(View.INVISIBLE);
            this.tvTotalPrice.setText(UiUtils.getFormattedString(R.string.new_all_price, "0"));
        }

    }

    final void toggleMenuExpanded() {
        if (this.menuExpanded) {
            this.menuExpanded = false;
            this.llMenuAllLayout.setVisibility(View.GONE);
            this.ivMenuNarrow.setImageResource(R.drawable.narrow_menu_buttom);
        } else {
            this.menuExpanded = true;
            this.llMenuAllLayout.setVisibility(View.VISIBLE);
            this.ivMenuNarrow.setImageResource(R.drawable.narrow_menu_top);
        }

    }

    /**
     * Highlights one tab for indexes 1 to 4: its text takes the main color and its indicator
     * shows, while the others turn black with hidden indicators. Any other index, such as 0,
     * leaves the tabs as they are.
     */
    private void updateMenuTabs(int menuIndex) {
        switch (menuIndex) {
            case 1:
                this.tvMenuFruit.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
                this.ivMenuFruit.setVisibility(View.VISIBLE);
                this.tvMenuMarket.setTextColor(UiUtils.getColorStateListById(R.color.black));
                this.ivMenuMarket.setVisibility(View.INVISIBLE);
                this.tvMenuBuying.setTextColor(UiUtils.getColorStateListById(R.color.black));
                this.ivMenuBuying.setVisibility(View.INVISIBLE);
                this.tvMenuDrink.setTextColor(UiUtils.getColorStateListById(R.color.black));
                this.ivMenuDrink.setVisibility(View.INVISIBLE);
                break;
            case 2:
                this.tvMenuFruit.setTextColor(UiUtils.getColorStateListById(R.color.black));
                this.ivMenuFruit.setVisibility(View.INVISIBLE);
                this.tvMenuMarket.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
                this.ivMenuMarket.setVisibility(View.VISIBLE);
                this.tvMenuBuying.setTextColor(UiUtils.getColorStateListById(R.color.black));
                this.ivMenuBuying.setVisibility(View.INVISIBLE);
                this.tvMenuDrink.setTextColor(UiUtils.getColorStateListById(R.color.black));
                this.ivMenuDrink.setVisibility(View.INVISIBLE);
                break;
            case 3:
                this.tvMenuFruit.setTextColor(UiUtils.getColorStateListById(R.color.black));
                this.ivMenuFruit.setVisibility(View.INVISIBLE);
                this.tvMenuMarket.setTextColor(UiUtils.getColorStateListById(R.color.black));
                this.ivMenuMarket.setVisibility(View.INVISIBLE);
                this.tvMenuBuying.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
                this.ivMenuBuying.setVisibility(View.VISIBLE);
                this.tvMenuDrink.setTextColor(UiUtils.getColorStateListById(R.color.black));
                this.ivMenuDrink.setVisibility(View.INVISIBLE);
                break;
            case 4:
                this.tvMenuFruit.setTextColor(UiUtils.getColorStateListById(R.color.black));
                this.ivMenuFruit.setVisibility(View.INVISIBLE);
                this.tvMenuMarket.setTextColor(UiUtils.getColorStateListById(R.color.black));
                this.ivMenuMarket.setVisibility(View.INVISIBLE);
                this.tvMenuBuying.setTextColor(UiUtils.getColorStateListById(R.color.black));
                this.ivMenuBuying.setVisibility(View.INVISIBLE);
                this.tvMenuDrink.setTextColor(UiUtils.getColorStateListById(R.color.main_color));
                this.ivMenuDrink.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * Returns productList entries from the category's start offset, for product_num entries; with
     * offsets [0, 3, 5], category 1 yields indexes 3 and 4. It relies on productList being grouped
     * in menuList order, and offsets past its end throw IndexOutOfBoundsException.
     */
    public List<HomeProductBean> getProductsOfCategory(int categoryIndex) {
        this.productCache = new SparseArray();
        if (this.productCache.get(categoryIndex) == null) {
            ArrayList products = new ArrayList();
            int start = ((Integer) this.categoryStartIndexes.get(categoryIndex)).intValue();
            int end = Integer.valueOf(((HomeMenuBean) this.menuList.get(categoryIndex)).getProduct_num()).intValue() + start;

            for (int index = start; index < end; ++index) {
                products.add(this.productList.get(index));
            }

            this.productCache.append(categoryIndex, products);
            return products;
        } else {
            return (List) this.productCache.get(categoryIndex);
        }
    }

    /**
     * On the refresh broadcast it reloads the shared cart and recomputes the total from it, rather
     * than adjusting the running sum.
     */
    private class CartReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ShopCartHolder.getCart().refresh();
            HomeMenuFragment2.this.refreshTotalPrice();
        }
    }

    /**
     * Loads the category list for the chosen menu. Each category carries a name and a product_num
     * count, and these shape the pager.
     */
    private class MenuCallback extends JsonCallback<HomeMenuBean> {
        public MenuCallback(Context context) {
            super(context);
        }

        @Override
        public void parseJson(String json, List<HomeMenuBean> items) {
            // Expects a JSON object whose data.list array holds one entry per item; each entry is
            // converted in order to a bean and appended to items.
            JSONArray array = JSON.parseObject(json).getJSONObject("data").getJSONArray("list");

            for (int index = 0; index < array.size(); ++index) {
                items.add(array.getObject(index, HomeMenuBean.class));
            }

        }

        @Override
        public void onItemsLoaded(List<HomeMenuBean> items) {
            // Stores the list and posts the load message, and whichever of the two callbacks posts
            // second triggers showProducts.
            HomeMenuFragment2.this.menuList = items;
            HomeMenuFragment2.this.handler.sendEmptyMessage(HomeMenuFragment2.MSG_REFRESH_DATA);
        }

        @Override
        public void onFinish() {
            // Sets one of two page states, depending on whether the network is available.
            if (NetworkUtils.isNetworkAvailable(HomeMenuFragment2.this.context)) {
                HomeMenuFragment2.this.pageView.setState(2);
            } else {
                HomeMenuFragment2.this.pageView.setState(3);
            }

        }
    }

    /**
     * Loads the flat product list for the chosen menu. Its order must follow the category order,
     * because pages slice it by offset.
     */
    private class ProductCallback extends JsonCallback<HomeProductBean> {
        public ProductCallback(Context context) {
            super(context);
        }

        @Override
        public void parseJson(String json, List<HomeProductBean> items) {
            // Same data.list format as the category response.
            JSONArray array = JSON.parseObject(json).getJSONObject("data").getJSONArray("list");

            for (int index = 0; index < array.size(); ++index) {
                items.add(array.getObject(index, HomeProductBean.class));
            }

        }

        @Override
        public void onItemsLoaded(List<HomeProductBean> items) {
            // Stores the products and posts the same message as the category callback.
            HomeMenuFragment2.this.productList = items;
            HomeMenuFragment2.this.handler.sendEmptyMessage(HomeMenuFragment2.MSG_REFRESH_DATA);
        }

        @Override
        public void onFinish() {
            if (NetworkUtils.isNetworkAvailable(HomeMenuFragment2.this.context)) {
                HomeMenuFragment2.this.pageView.setState(2);
            } else {
                HomeMenuFragment2.this.pageView.setState(3);
            }

        }
    }
}
