/*
 * Runs the home screen. It finds the user's position, loads banners and the nearest shop's
 * products, and keeps a cart total in the title bar. initContent registers CartReceiver and calls
 * startLocation. A fresh or stored location leads to loadData, whose two callbacks parse
 * "data.list" into banners and homeData and then call showBanners and showHomeData. showHomeData
 * publishes shop values to the global bundle and then broadcasts refreshes to other fragments.
 * Banner auto-scroll runs through bannerHandler, and the lifecycle methods and the touch listener
 * cancel and reschedule it.
 */
package cn.evranor.fruituser.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.adapter.HomeMenuSlideHolder;
import cn.evranor.fruituser.adapter.NewHomeActivityHolder;
import cn.evranor.fruituser.adapter.RecommendHolder;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.bean.BannersAllBean;
import cn.evranor.fruituser.bean.Home2RootProduct;
import cn.evranor.fruituser.bean.HomeActivityBean;
import cn.evranor.fruituser.bean.HomeNewBean;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.bean.LocationBean;
import cn.evranor.fruituser.cls.ShopingCar;
import cn.evranor.fruituser.manager.MapHelper;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.MathUtils;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.MyViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseTitleFragment {


	/**
	 * Message id shared by BannerAutoScrollCallback, BannerTouchListener and the lifecycle methods
	 * to start and stop banner auto-scroll.
	 */
	public static final int MSG_BANNER_SCROLL = 110;

	/**
	 * Actions handled by CartReceiver: clear the cart, refresh cart quantities, reload the whole
	 * page, and PRODUCT_DETAIL_ACTION, after which the cart is refreshed and the total recomputed.
	 */
	public static String CLEAR_CART_ACTION = "broadcastkeyclearshopcar" + "\t";
	public static String REFRESH_CART_ACTION = "broadcastkeyrefreshshopcar";
	public static String RELOAD_ACTION = "broadcastkeyrefreshreloaddata";
	public static String PRODUCT_DETAIL_ACTION = "productdetail";

	@com.b.a.h.a.d(a = R.id.fl_new_home_advert)
	FrameLayout advertLayout;

	@com.b.a.h.a.d(a = R.id.fl_new_home_recommend)
	FrameLayout recommendLayout;

	@com.b.a.h.a.d(a = R.id.fl_new_home_activity)
	FrameLayout activityLayout;

	@com.b.a.h.a.d(a = R.id.fl_new_home_products)
	FrameLayout productsLayout;

	@com.b.a.h.a.d(a = R.id.tv_new_home_more)
	TextView moreText;

	/**
	 * While true, startLocation asks the map service for a new fix even when a location is stored.
	 * It starts as true, so the first startLocation always locates. A successful fix, a
	 * stored-location fallback or a RELOAD_ACTION broadcast sets it to false.
	 */
	boolean locationStale = true;


	List<String> tags;
	MyViewPager bannerPager;
	CirclePageIndicator bannerIndicator;
	private CartReceiver cartReceiver;
	HomeNewBean homeData;
	BannersAllBean banners;
	/**
	 * Cart total in currency units, recomputed from the shared cart or increased by addPrice;
	 * showPrice displays it truncated to a whole number.
	 */
	double totalPrice;
	/**
	 * Set by showBanners; while it is zero, the auto-scroll callback stops rescheduling.
	 */
	int bannerCount;
	/**
	 * Coordinates as strings, filled from a location fix or the stored location and sent to
	 * getNearShopProducts.
	 */
	String latitude;
	String longitude;
	Handler bannerHandler = new Handler(new BannerAutoScrollCallback(this));

	private FragmentManager fragmentManager;
	private HomeCategoryFragment categoryFragment;

	private NewHomeActivityHolder activityView;
	private HomeMenuSlideHolder productsView;
	private List<HomeProductBean> allProducts;
	private RecommendHolder recommendView;

	/**
	 * Inflates the page and builds the banner pager and indicator, the activity holder and the
	 * product holder. showBanners and showHomeData use these views, so this must run before any
	 * load callback arrives.
	 */
	@Override
	public View createContentView2(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_new_home, container, false);
		f_2.a(this, view);

		fragmentManager = getActivity().getSupportFragmentManager();

		View advertView = UiUtils.inflate(context, R.layout.view_header_vp, advertLayout);
		bannerPager = (MyViewPager) advertView.findViewById(R.id.home_header_ivp);
		bannerIndicator = (CirclePageIndicator) advertView.findViewById(R.id.home_header_cpi);
		bannerIndicator.setFillColor(Color.WHITE);
		bannerIndicator.setStrokeColor(Color.WHITE);
		advertLayout.addView(advertView);

		activityView = new NewHomeActivityHolder(context, activityLayout);
		activityLayout.addView(activityView.getItemView());

		productsView = new HomeMenuSlideHolder(context, productsLayout);
		productsLayout.addView(productsView.getItemView());


		return view;
	}

	/**
	 * Registers CartReceiver for the four actions, which onDestroy unregisters. It wires the cart,
	 * shop and search icons, then starts locating last, once the title bar is ready.
	 */
	@Override
	public void initContent() {
		cartReceiver = new CartReceiver();
		BroadcastUtils.registerActionReceiver(context, cartReceiver, RELOAD_ACTION, CLEAR_CART_ACTION,
				REFRESH_CART_ACTION, PRODUCT_DETAIL_ACTION);
		showTitleBar();
		carContainer.setOnClickListener(new CartCheckoutClickListener(this));
		shopContainer.setVisibility(View.INVISIBLE);
		shopContainer.setOnClickListener(new ShopInfoClickListener(this));
		backIcon.setVisibility(View.INVISIBLE);
		backIcon.setOnClickListener(new SearchClickListener(this));
		startLocation();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cancels the pending scroll so the banner does not move while the fragment is paused;
		// onResume schedules it again.
		bannerHandler.removeMessages(MSG_BANNER_SCROLL);
	}

	@Override
	public void onResume() {
		super.onResume();

		bannerHandler.sendEmptyMessageDelayed(MSG_BANNER_SCROLL, 5000);
	}

	/**
	 * Removes any pending scroll before posting a new one when the fragment is shown again, so
	 * only one scroll message is queued.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		if (hidden) {
			bannerHandler.removeMessages(MSG_BANNER_SCROLL);
		}else{
			bannerHandler.removeMessages(MSG_BANNER_SCROLL);
			bannerHandler.sendEmptyMessageDelayed(MSG_BANNER_SCROLL, 5000);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		bannerHandler.removeMessages(MSG_BANNER_SCROLL);
		BroadcastUtils.unregisterActionReceiver(context, cartReceiver);
	}


	/**
	 * Puts the page in its locating state and then picks a location source. If locationStale is
	 * true or nothing is stored, it starts the map service, and HomeLocationListener continues the
	 * flow. Otherwise it uses the stored latitude, longitude and street and loads data at once.
	 * Example: after a RELOAD_ACTION sets locationStale to false with a location saved, no new fix
	 * is requested.
	 */
	final void startLocation() {
		bottomIcon.setVisibility(View.VISIBLE);
		titleText.setText("正在定位...");

		titleText.setOnClickListener(new LocationRetryClickListener(this));

		pageView.setState(0);
		pageView2.setOnClickListener(new ReloadClickListener2(this));

		// Either branch ends in loadData, directly here or from the location listener.
		if (locationStale || !PrefStore.getInstance().hasLocation()) {
			MapHelper.initLocation(context);
			MapHelper.startLocating(new HomeLocationListener(this));

		} else {
			LocationBean lb = PrefStore.getInstance().getLocation();
			latitude = String.valueOf(lb.getLatitude());
			longitude = String.valueOf(lb.getLongitude());

			titleText.setText(lb.getStreet());
			loadData();
		}

	}


	/**
	 * Sends the banner and nearby-shop requests at the same time, so their callbacks may arrive in
	 * either order. The customer id is sent only when a user is logged in and is null otherwise.
	 */
	protected void loadData() {
		String cId = null;
		if (PrefStore.getInstance().hasLogin()) {
			cId = PrefStore.getInstance().getLogin().getcId();
		}

		// The shop and search icons stay hidden until showHomeData confirms that a shop with
		// products was found.
		shopContainer.setVisibility(View.INVISIBLE);
		backIcon.setVisibility(View.INVISIBLE);

		ShopApi.getBanners(new BannerCallback(context));
		ShopApi.getNearShopProducts(latitude, longitude, cId, new HomeDataCallback(context));

	}

	/**
	 * Requires banners to be parsed first. It records the count, gives the banners to the activity
	 * holder, attaches the pager adapter, click and touch listeners, and schedules the first
	 * auto-scroll.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void showBanners() {

		bannerCount = banners.getBanners().size();

		activityView.setData(banners);

		bannerPager.setAdapter(new BannerPagerAdapter(this));
		bannerPager.setOnItemClickListener(new BannerPageListener(this));
		bannerIndicator.setViewPager(bannerPager);
		bannerHandler.sendEmptyMessageDelayed(MSG_BANNER_SCROLL, 5000);

		bannerPager.setOnTouchListener(new BannerTouchListener(this));
	}

	/**
	 * Parses the home response's "data.list" object straight into homeData instead of into the
	 * callback list, then renders it.
	 */
	private class HomeDataCallback extends JsonCallback<HomeNewBean> {

		public HomeDataCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String json, List<HomeNewBean> list) {
			JSONObject object = JSON.parseObject(json);
			JSONObject data = object.getJSONObject("data");
			homeData = data.getObject("list", HomeNewBean.class);
		}


		@Override
		public void onItemsLoaded(List<HomeNewBean> list) {
			showHomeData();
		}

		/**
		 * Runs after the request ends; pageView2 gets state 2 when the network is reachable and
		 * state 3 otherwise.
		 */
		@Override
		public void onFinish() {
			if (NetworkUtils.isNetworkAvailable(HomeFragment.this.context)) {
				pageView2.setState(2);
				pageView.showContent();
			} else {
				pageView2.setState(3);
				pageView.showContent();
			}
		}
	}


	/**
	 * Parses the banner response's "data.list" into banners and then shows them; onFinish sets the
	 * same page states as HomeDataCallback.
	 */
	private class BannerCallback extends JsonCallback<BannersAllBean> {

		public BannerCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String json, List<BannersAllBean> list) {
			JSONObject obj = JSON.parseObject(json);
			JSONObject data = obj.getJSONObject("data");
			banners = data.getObject("list", BannersAllBean.class);
		}

		@Override
		public void onItemsLoaded(List<BannersAllBean> list) {
			showBanners();
		}

		@Override
		public void onFinish() {
			if (NetworkUtils.isNetworkAvailable(HomeFragment.this.context)) {
				pageView2.setState(2);
				pageView.showContent();
			} else {
				pageView2.setState(3);
				pageView.showContent();
			}
		}
	}

	/**
	 * Chooses one of four outcomes: no data, no root categories, an empty first category, or the
	 * full page. The first three hide the voucher icon and return early.
	 */
	private void showHomeData() {

		if (homeData == null) {
			pageView2.setState(2);
			pageView.showContent();
			shopContainer.setVisibility(View.INVISIBLE);
			backIcon.setVisibility(View.INVISIBLE);
			if (rightIcon.getVisibility() == View.VISIBLE) {
				rightIcon.setVisibility(View.GONE);
			}
			return;
		}

		if (homeData.getRoot_products() == null || homeData.getRoot_products().size() == 0) {
			pageView2.setState(2);
			pageView.showContent();
			if (rightIcon.getVisibility() == View.VISIBLE) {
				rightIcon.setVisibility(View.GONE);
			}
			return;
		} else {
			// Only the first category is checked: if it has no products, the page shows the
			// no-service view with a join link. It stores the literal "shopidkey" as the shop id
			// and still broadcasts refreshes to the category and group-buying screens.
			if (homeData.getRoot_products().get(0).getProducts() == null
					|| homeData.getRoot_products().get(0).getProducts().size() == 0) {
				View noShop = UiUtils.inflate(context, R.layout.view_home_no_service, pageView2);
				pageView2.setContentView(noShop);

				TextView jiameng = (TextView) noShop.findViewById(R.id.tv_home_no_service_aplly);
				jiameng.setOnClickListener(new JoinAlliancClickListener(this));

				pageView.showContent();

				BaseApplication.getGlobalBundle().putString("shopidkey", "shopidkey");

				BroadcastUtils.sendBroadcastAction(context, CategoryFragment.REFRESH_ACTION);
				BroadcastUtils.sendBroadcastAction(context, GroupBuyingListFragment.refreshAction);

				shopContainer.setVisibility(View.INVISIBLE);
				backIcon.setVisibility(View.INVISIBLE);
				if (rightIcon.getVisibility() == View.VISIBLE) {
					rightIcon.setVisibility(View.GONE);
				}
				return;
			} else {
				pageView.showContent();
				pageView2.showContent();
			}
		}

		// coupon_num must be an integer string, because Integer.valueOf throws on anything else; a
		// count above zero shows the voucher icon.
		int couponCount = Integer.valueOf(homeData.getCoupon_num());
		if (couponCount > 0) {
			rightIcon.setVisibility(View.VISIBLE);
			rightIcon.setImageResource(R.drawable.home_voucher);
			rightIcon.setOnClickListener(new VoucherClickListener(this));

		} else {
			rightIcon.setVisibility(View.GONE);
		}

		// Shop id, online-pay flag and prices go into the global bundle before the refresh
		// broadcasts below, so receivers read this shop's values.
		BaseApplication.getGlobalBundle().remove("shopidkey");
		BaseApplication.getGlobalBundle().putString("shopidkey", homeData.getsId());
		BaseApplication.getGlobalBundle().putString("shipisonlinepay", homeData.getBank_account());
		BaseApplication.getGlobalBundle().putString("shopstartprice", homeData.getStart_price());
		BaseApplication.getGlobalBundle().putString("shoptransprice", homeData.getTrans_price());

		shopContainer.setVisibility(View.VISIBLE);
		backIcon.setVisibility(View.VISIBLE);

		BroadcastUtils.sendBroadcastAction(context, CategoryFragment.REFRESH_ACTION);
		BroadcastUtils.sendBroadcastAction(context, GroupBuyingListFragment.refreshAction);

		// Recommendations show only with at least 3 items. A reused holder's view is removed
		// first, because adding a view that already has a parent throws.
		if (homeData.getRecommend() == null) {
			recommendLayout.setVisibility(View.GONE);
		}else if (homeData.getRecommend().size() < 3) {
			recommendLayout.setVisibility(View.GONE);
		} else {
			if (recommendView == null) {
				recommendView = new RecommendHolder(context, recommendLayout);
			}else{
				recommendLayout.removeView(recommendView.getItemView());
			}
			recommendView.setData(homeData.getRecommend());
			recommendView.setListener(this);
			recommendLayout.setVisibility(View.VISIBLE);
			recommendLayout.addView(recommendView.getItemView());
		}

		// The "shopisledboolean" flag and the shop count label are on only when at least one
		// activity has the tag "led".
		if (homeData.getActivity() == null){
			shopCountText.setVisibility(View.GONE);
			BaseApplication.getGlobalBundle().putBoolean("shopisledboolean", false);

		} else if (homeData.getActivity().size() > 0) {

			boolean hasLed = false;
			for (HomeActivityBean bean : homeData.getActivity()) {
				if ("led".equals(bean.getTag())) {
					hasLed = true;
				}
			}

			if (hasLed) {
				shopCountText.setVisibility(View.VISIBLE);
				BaseApplication.getGlobalBundle().putBoolean("shopisledboolean", true);

			} else {
				shopCountText.setVisibility(View.GONE);
				BaseApplication.getGlobalBundle().putBoolean("shopisledboolean", false);
			}
		}else{
			shopCountText.setVisibility(View.GONE);
			BaseApplication.getGlobalBundle().putBoolean("shopisledboolean", false);
		}

		// Flattens every category's products into one list; refreshCart uses it to sync cart
		// quantities back onto the shown products.
		allProducts = new ArrayList<>();
		for (int i = 0; i < homeData.getRoot_products().size(); i++) {
			List<HomeProductBean> categoryProducts = homeData.getRoot_products().get(i).getProducts();
			if (categoryProducts != null) {
				allProducts.addAll(categoryProducts);
			}
		}

		// Category selections from the product holder reach showProductTab through
		// ProductSelectListener.
		productsView.setSelectListener(new ProductSelectListener(this));
		productsView.setData(0);


	}

	/**
	 * The first call creates HomeCategoryFragment with all root categories and puts it in
	 * fl_home_products; later calls only switch its category. The index must be a valid position
	 * in root_products. The "more" link appears only when that category has products.
	 */
	public void showProductTab(int index) {
		if (categoryFragment == null) {
			categoryFragment = new HomeCategoryFragment(homeData.getRoot_products(),this);
			fragmentManager.beginTransaction().replace(R.id.fl_home_products, categoryFragment).commit();
		} else {
			categoryFragment.selectCategory(index);
		}

		List<HomeProductBean> products = homeData.getRoot_products().get(index).getProducts();
		if (products != null && products.size() != 0) {
			bindMoreButton(products.size(), index);
			setMoreVisibility(View.VISIBLE);
		} else {
			setMoreVisibility(View.GONE);
		}
	}

	/**
	 * Points the "more" link at the category menu for index i; CategoryClickListener handles only
	 * indexes 0 to 3.
	 */
	public void bindMoreButton(int k, int i) {
		moreText.setOnClickListener(new CategoryClickListener(this, i));
	}


	public void setMoreVisibility(int visibility) {
		moreText.setVisibility(visibility);
	}

	/**
	 * Rebuilds the total from the shared cart. Promote type 1 with at least 2 units takes half of
	 * one unit price off: 3 units at "4.00" give 3 × 4 − 2 = 10. Type 2 uses time_price, and every
	 * other case uses number × unit_price, including type 1 with a single unit. promote_type must
	 * parse as an integer.
	 */
	private void computeTotalPrice() {
		totalPrice = 0;

		ShopingCar cart = ShopCartHolder.getCart();

		for (HomeProductBean hpb : cart.getProducts()) {
			int promoteType = Integer.valueOf(hpb.getPromote_type());

			if (promoteType == 1 && hpb.getNumber() >= 2) {
				double val = Double.valueOf(hpb.getUnit_price());
				String pp = String.valueOf(hpb.getNumber());
				double val2 = MathUtils.multiplyStrings(pp, hpb.getUnit_price());
				double prc = val2 - (val / 2);
				totalPrice = MathUtils.add2(prc, totalPrice);

			} else if (promoteType == 2) {
				double v = MathUtils.multiplyStrings(String.valueOf(hpb.getNumber()), hpb.getTime_price());
				totalPrice = MathUtils.add2(v, totalPrice);

			} else {
				double v = MathUtils.multiplyStrings(String.valueOf(hpb.getNumber()), hpb.getUnit_price());
				totalPrice = MathUtils.add2(v, totalPrice);
			}
		}

		showPrice(totalPrice);
	}

	/**
	 * Adds one change to the running total without rescanning the cart, then redraws and animates
	 * the price.
	 */
	public void addPrice(double addPrice) {
		totalPrice = MathUtils.add2(totalPrice, addPrice);
		showPrice(totalPrice);
		animatePrice();
	}

	/**
	 * Grows the price label from 60% to full size around its centre over 500 ms.
	 */
	private void animatePrice() {
		ScaleAnimation animation = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(500);
		carCountText.setAnimation(animation);
		animation.startNow();
	}

	private void resetPrice() {
		totalPrice = 0.0;
		showPrice(totalPrice);
	}

	/**
	 * The (int) cast drops the fraction, so 12.9 shows as 12 inside the group_join_price text.
	 */
	private void showPrice(double price) {
		String priceText = UiUtils.getFormattedString(R.string.group_join_price, String.valueOf((int) price));
		carCountText.setText(priceText);
	}

	private void clearCart() {
		ShopingCar sc = ShopCartHolder.getCart();
		sc.clear();
		resetPrice();
	}


	/**
	 * For each shown product that the cart contains (found through contains and indexOf), copies
	 * the cart's quantity onto the shown object and writes that object back to the cart. It then
	 * recomputes the total. Nothing happens until showHomeData has built allProducts.
	 */
	private void refreshCart() {
		if (allProducts != null) {

			for (HomeProductBean hpb : allProducts) {

				ShopingCar sc = ShopCartHolder.getCart();
				if (sc.getProducts().contains(hpb)) {
					int i = sc.getProducts().indexOf(hpb);
					HomeProductBean hpc = sc.getProducts().get(i);

					hpb.setNumber(hpc.getNumber());
					sc.updateProduct(hpb);
				}
			}

			if(homeData != null && homeData.getRecommend() != null){

				ShopingCar sc = ShopCartHolder.getCart();

				for (HomeProductBean hpb : homeData.getRecommend()) {

					if (sc.getProducts().contains(hpb)) {
						int i = sc.getProducts().indexOf(hpb);
						HomeProductBean hpc = sc.getProducts().get(i);

						hpb.setNumber(hpc.getNumber());
						sc.updateProduct(hpb);
					}
				}
			}

			computeTotalPrice();
		}
	}


	/**
	 * Dispatches the fragment's broadcast actions; an action not in the list is ignored.
	 */
	private class CartReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (CLEAR_CART_ACTION.equals(action)) {
				clearCart();

			} else if (REFRESH_CART_ACTION.equals(action)) {
				refreshCart();

			} else if (RELOAD_ACTION.equals(action)) {
				// A reload empties the price and the cart and marks the location as not stale, so
				// startLocation reuses a stored location when one exists. It drops the category
				// fragment reference so showProductTab builds a new one, and empties and clears
				// homeData before locating again.
				resetPrice();
				locationStale = false;
				if (!ShopCartHolder.isCartEmpty()) {
					ShopCartHolder.getCart().clear();
				}

				if (categoryFragment != null) {
					categoryFragment = null;
				}

				if (homeData != null) {

					if (homeData.getActivity() != null) {
						homeData.getActivity().clear();
					}

					if (homeData.getRecommend() != null) {
						homeData.getRecommend().clear();
					}

					List<Home2RootProduct> root_products = homeData.getRoot_products();
					if (root_products != null) {
						for (int i = 0; i < root_products.size(); i++) {
							Home2RootProduct p2 = root_products.get(i);
							if (p2 != null && p2.getProducts() != null) {
								p2.getProducts().clear();
							}
						}
					}

					homeData = null;
				}

				startLocation();

			}else if (PRODUCT_DETAIL_ACTION.equals(action)) {

				ShopingCar sc = ShopCartHolder.getCart();

				// Re-syncs the cart before recomputing, so the total reflects changes made on
				// other screens.
				sc.refresh();

				computeTotalPrice();
			}
		}
	}


}
