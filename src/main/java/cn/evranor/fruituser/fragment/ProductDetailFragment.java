/*
 * Shows one product's detail page and lets the user change how many of it are in the shared cart,
 * keeping a running total on screen. initViews reads the product from the global bundle, fills the
 * views, attaches the stepper listeners and computes the total from scratch with calculateTotal.
 * After that, the listeners adjust it step by step through addToTotal and subtractFromTotal. Each
 * total update ends in refreshCartCount, which redraws the count and the confirm button.
 * saveOnBack notifies the screen picked by sourceType, but only when the cart is marked changed.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.cls.ShopingCar;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.MathUtils;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.ChangNumberView;

import com.b.a.f_2;

public class ProductDetailFragment extends BaseFragment {
  /**
   * Argument key for the int that initViews reads into sourceType.
   */
  public static String CATEGORY_KEY = "bundlecatagoryproductdetail";
  
  /**
   * Key under which initViews reads the product Parcelable from the global bundle.
   */
  public static String PRODUCT_KEY = "parselablekeyhomeproductbean";
  
  public static final int TYPE_NORMAL = 1;
  
  public static final int TYPE_PROMOTE = 2;
  
  @com.b.a.h.a.d(a = R.id.tv_product_des)
  TextView descView;
  
  @com.b.a.h.a.d(a = R.id.tv_product_comment)
  TextView commentView;
  
  @com.b.a.h.a.d(a = R.id.ll_product_comment)
  LinearLayout commentLayout;
  
  @com.b.a.h.a.d(a = R.id.tv_product_comment_more)
  TextView commentMoreView;
  
  @com.b.a.h.a.d(a = R.id.tv_home2_menu_shopcar)
  TextView totalPriceView;
  
  @com.b.a.h.a.d(a = R.id.tv_home2_menu_vertify)
  TextView confirmView;
  
  @com.b.a.h.a.d(a = R.id.tv_home2_menu_number)
  TextView countView;
  
  /**
   * When this is null, initViews only sets up the title and action bar and leaves every other view
   * untouched.
   */
  HomeProductBean product;
  
  @com.b.a.h.a.d(a = R.id.iv_product_back)
  ImageView backView;
  
  @com.b.a.h.a.d(a = R.id.iv_product_icon)
  ImageView iconView;
  
  @com.b.a.h.a.d(a = R.id.tv_product_name)
  TextView nameView;
  
  @com.b.a.h.a.d(a = R.id.tv_product_unit)
  TextView unitView;
  
  @com.b.a.h.a.d(a = R.id.tv_product_price)
  TextView priceView;
  
  @com.b.a.h.a.d(a = R.id.cnv_product_number)
  ChangNumberView numberView;
  
  /**
   * Cart shared through ShopCartHolder. The stepper listeners change it, and refreshCartCount and
   * the click listeners read its count.
   */
  ShopingCar shopingCar;
  
  /**
   * Chooses the broadcast in saveOnBack and is passed on when the cart screen opens.
   */
  int sourceType;
  
  /**
   * Running total shown in totalPriceView. calculateTotal rebuilds it, then addToTotal and
   * subtractFromTotal move it.
   */
  private double totalPrice = 0.0D;
  
  /**
   * Sums every product in the cart, not only this one. Promote type 1 with two or more items
   * charges half a unit price less: unit "10" and number 3 give 30 - 5 = 25. Type 2 charges
   * time_price per item, and any other type charges unit_price.
   */
  private void calculateTotal() {
    totalPrice = 0.0D;
    for (HomeProductBean homeProductBean : shopingCar.getProducts()) {
      int n = Integer.valueOf(homeProductBean.getPromote_type()).intValue();
      if (n == 1 && homeProductBean.getNumber() >= 2) {
        totalPrice = MathUtils.add2(MathUtils.subtract2(MathUtils.multiplyStrings(String.valueOf(homeProductBean.getNumber()), homeProductBean.getUnit_price()), Double.valueOf(homeProductBean.getUnit_price()).doubleValue() / 2.0D), totalPrice);
        continue;
      } 
      if (n == 2) {
        totalPrice = MathUtils.add2(MathUtils.multiplyStrings(String.valueOf(homeProductBean.getNumber()), homeProductBean.getTime_price()), totalPrice);
        continue;
      } 
      totalPrice = MathUtils.add2(MathUtils.multiplyStrings(String.valueOf(homeProductBean.getNumber()), homeProductBean.getUnit_price()), totalPrice);
    } 
    this.totalPriceView.setText(UiUtils.getFormattedString(R.string.new_all_price, new Object[] { String.valueOf(totalPrice) }));
    refreshCartCount();
  }
  
  public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_home_product_detail, container, false);
    f_2.a(this, view);
    // The cart is fetched and its changed flag reset here, before initViews reads it.
    shopingCar = ShopCartHolder.getCart();
    shopingCar.deselect();
    return view;
  }
  
  public void initViews() {
    sourceType = getArgs().getInt(CATEGORY_KEY);
    // The host must be a SingleBackActivity, or this cast throws ClassCastException.
    SingleBackActivity singleBackActivity = (SingleBackActivity)getActivity();
    singleBackActivity.hideTitleBar();
    singleBackActivity.setupActionBar(new SaveOnBackCallback(this));
    product = (HomeProductBean)BaseApplication.getGlobalBundle().getParcelable(PRODUCT_KEY);
    if (product != null) {
      SmallImageLoaderHolder.getInstance(context).getImageLoader().a(iconView, product.getImage1(), new ProductImageLoadListener(this));
      int k = 0;
      // The stepper starts at the cart's stored number for this product, or 0 when it is absent;
      // both lookups rely on HomeProductBean's equals.
      if (shopingCar.getProducts().contains(product))
        k = ((HomeProductBean)shopingCar.getProducts().get(shopingCar.getProducts().indexOf(product))).getNumber(); 
      numberView.setCurrentNumber(k);
      numberView.setAddNumberListener(new NumberChangeListener(this));
      numberView.setCutNumberListener(new NumberCutListener(this));
      nameView.setText(product.getProduct_name());
      unitView.setText(product.getProduct_unit());
      priceView.setText(UiUtils.getFormattedString(R.string.home_price_unit, new Object[] { product.getUnit_price() }));
      if (TextUtils.isEmpty(product.getDescription())) {
        descView.setText("\u65e0");
      } else {
        descView.setText(product.getDescription());
      } 
      backView.setOnClickListener(new BackClickListener(this));
      confirmView.setOnClickListener(new PlaceOrderClickListener(this));
      // This full recount seeds totalPrice, so later step changes start from the cart's real sum.
      calculateTotal();
    } 
  }
  
  /**
   * Only a changed cart sends a broadcast; source types other than 1 and 2 send none.
   */
  final void saveOnBack() {
    if (shopingCar.selected) {
      switch (sourceType) {
        case 1:
          BroadcastUtils.sendBroadcastAction(context, HomeFragment.PRODUCT_DETAIL_ACTION);
          break;
        case 2:
          BroadcastUtils.sendBroadcastAction(context, HomeMenuFragment2.BROADCAST_REFRESH_DATA);
          break;
        default:
          break;
      } 
    } 
  }
  
  /**
   * Adds one step's price, then redraws. Callers raise the cart count first because
   * refreshCartCount reads it right away.
   */
  public void addToTotal(double amount) {
    totalPrice = MathUtils.add2(totalPrice, amount);
    this.totalPriceView.setText(UiUtils.getFormattedString(R.string.new_all_price, new Object[] { String.valueOf(totalPrice) }));
    refreshCartCount();
  }
  
  public void refreshButtons() {
    // With an empty cart the button turns gray, the count is hidden and the total text shows 0;
    // the totalPrice field itself is not changed here.
    if (shopingCar.count > 0) {
      this.confirmView.setBackgroundResource(R.drawable.shape_tuoyuan_red);
      this.confirmView.setText("选好了");
      this.countView.setVisibility(View.VISIBLE);
      this.totalPriceView.setVisibility(View.VISIBLE);
      return;
    } 
    this.confirmView.setBackgroundResource(R.drawable.shape_tuoyuan_gray);
    this.confirmView.setText("购物车为空");
    this.countView.setVisibility(View.INVISIBLE);
    this.totalPriceView.setText(UiUtils.getFormattedString(R.string.new_all_price, new Object[] { String.valueOf(0) }));
  }
  
  /**
   * Runs after each total change, so the count label and button state follow the cart.
   */
  public void refreshCartCount() {
    this.countView.setText(String.valueOf(shopingCar.count));
    refreshButtons();
  }
  
  /**
   * Mirror of addToTotal; NumberCutListener lowers the count before calling it.
   */
  public void subtractFromTotal(double amount) {
    totalPrice = MathUtils.subtract2(totalPrice, amount);
    this.totalPriceView.setText(UiUtils.getFormattedString(R.string.new_all_price, new Object[] { String.valueOf(totalPrice) }));
    refreshCartCount();
  }
}
