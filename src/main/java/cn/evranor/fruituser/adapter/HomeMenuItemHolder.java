/*
 * Binds one home-page row made of an optional category menu entry and up to two product cards. The
 * row's Integer data selects the menu entry. bindProducts fills the row, not bindData, so the data
 * must be set before bindProducts is called with the two beans. Each card gets its own click,
 * image and quantity listeners. These reach back into this holder's package-private views and cart
 * to switch which price text is visible and to update the cart as quantities change.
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
import cn.evranor.fruituser.fragment.PlaceholderFragment;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.ChangNumberView;

import com.b.a.f_2;
import com.b.a.h.a.d;

@Deprecated
public class HomeMenuItemHolder extends BaseViewHolder<Integer> {

    @d(a = R.id.view_home2_menu)
    View menuView;
    @d(a = R.id.iv_home2_menu)
    ImageView menuIcon;
    @d(a = R.id.tv_home2_menu)
    TextView menuText;

    @d(a = R.id.ll_home2_product1)
    LinearLayout product1Layout;
    @d(a = R.id.iv_home2_product1_icon)
    ImageView product1Icon;
    @d(a = R.id.tv_home2_product1_price1)
    TextView product1Price1;
    @d(a = R.id.tv_home2_product1_price2)
    TextView product1Price2;
    @d(a = R.id.tv_home2_product1_title)
    TextView product1Title;
    @d(a = R.id.tv_home2_product1_unit)
    TextView product1Unit;
    @d(a = R.id.cnv_home2_product1_number)
    ChangNumberView product1NumberView;

    @d(a = R.id.ll_home2_product2)
    LinearLayout product2Layout;
    @d(a = R.id.iv_home2_product2_icon)
    ImageView product2Icon;
    @d(a = R.id.tv_home2_product2_price1)
    TextView product2Price1;
    @d(a = R.id.tv_home2_product2_price2)
    TextView product2Price2;
    @d(a = R.id.tv_home2_product2_title)
    TextView product2Title;
    @d(a = R.id.tv_home2_product2_unit)
    TextView product2Unit;
    @d(a = R.id.cnv_home2_product2_number)
    ChangNumberView product2NumberView;

    /**
     * Cart shared with the quantity listeners, which update it through owner.cart. It is passed
     * in, not created here.
     */
    ShopingCar cart;
    private PlaceholderFragment priceTracker;

    public HomeMenuItemHolder(Context context, ViewGroup viewGroup, ShopingCar cart, NewMainActivity activity,
                              PlaceholderFragment priceTracker) {
        super(context, viewGroup);
        this.cart = cart;
        this.priceTracker = priceTracker;
    }

    @Override
    public View createItemView(ViewGroup parent) {
        // Inflates view_item_home2_product against the parent and passes the holder and the view
        // to f_2.a before returning the view.
        View itemView = UiUtils.inflate(context, R.layout.view_item_home2_product, parent);
        f_2.a(this, itemView);
        return itemView;
    }

    /**
     * Left empty because the row needs the two product beans as well as its Integer data, so all
     * binding happens in bindProducts.
     */
    @Override
    public void bindData() {

    }

    public void bindProducts(HomeProductBean bean1, HomeProductBean bean2) {
        // The Integer from getData is unboxed at the first comparison, so a null value would throw
        // a NullPointerException there.
        Integer position = getData();
        //Set menu
        if (position == 0) {
            menuView.setVisibility(View.VISIBLE);
            menuIcon.setImageResource(R.drawable.hd_fruit);
            menuText.setText("鲜果");
            // Menu ids are position plus one: position 0 opens menu 1 and position 3 opens menu 4
            // through FoodClickListener.
            menuView.setOnClickListener(new FreshCategoryClickListener(this));
        } else if (position == 1) {
            menuView.setVisibility(View.VISIBLE);
            menuIcon.setImageResource(R.drawable.hd_market);
            menuText.setText("超市");
            menuView.setOnClickListener(new SupermarketClickListener(this));
        } else if (position == 2) {
            menuView.setVisibility(View.VISIBLE);
            menuIcon.setImageResource(R.drawable.hd_buy);
            menuText.setText("代购");
            menuView.setOnClickListener(new BuyClickListener(this));
        } else if (position == 3) {
            menuView.setVisibility(View.VISIBLE);
            menuIcon.setImageResource(R.drawable.hd_eat);
            menuText.setText("饮品");
            menuView.setOnClickListener(new FoodClickListener(this));
        } else {
            // Positions outside 0 to 3, for example 4, hide the menu with GONE, so it takes no
            // layout space.
            menuView.setVisibility(View.GONE);
        }

        //Bind product1
        if (bean1 == null) {
            // A missing first product is hidden with INVISIBLE, which keeps its slot in the
            // layout, unlike the GONE used for the menu.
            product1Layout.setVisibility(View.INVISIBLE);
        } else {
            product1Layout.setVisibility(View.VISIBLE);
            // The icon, the bean's image1 value and a Product1ImageLoadListener go to the a method
            // of the loader from SmallImageLoaderHolder. That listener's callbacks set
            // product1Icon to the bitmap or to ic_product_default.
            SmallImageLoaderHolder.getInstance(context).getImageLoader().a(product1Icon, bean1.getImage1(), new Product1ImageLoadListener(this));
            // The first card's icon uses Product1ClickListener, which launches detail directly.
            // The second card's icon uses Product2CachedClickListener, which first removes
            // PRODUCT_KEY from the global bundle.
            product1Icon.setOnClickListener(new Product1ClickListener(this, bean1));
            // Both price texts get the same formatted unit price. Only their visibility depends on
            // the quantity.
            product1Price1.setText(UiUtils.getFormattedString(R.string.home_price_unit, bean1.getUnit_price()));
            product1Price2.setText(UiUtils.getFormattedString(R.string.home_price_unit, bean1.getUnit_price()));
            product1Title.setText(bean1.getProduct_name());
            product1Unit.setText(bean1.getProduct_unit());
            int number = bean1.getNumber();
            product1NumberView.setCurrentNumber(number);
            // A quantity of 0 shows price2 and hides price1, and any positive quantity, such as 2,
            // does the reverse. The add and cut listeners apply the same rule later.
            if (number > 0) {
                product1Price1.setVisibility(View.VISIBLE);
                product1Price2.setVisibility(View.INVISIBLE);
            } else {
                product1Price1.setVisibility(View.INVISIBLE);
                product1Price2.setVisibility(View.VISIBLE);
            }
            // New quantity listeners are built on every bind and capture bean1, so their number
            // and cart updates target the bean passed to this call.
            product1NumberView.setAddNumberListener(new Product1AddNumberListener(this, bean1));
            product1NumberView.setCutNumberListener(new Product1CutNumberListener(this, bean1));
        }

        //Bind product2
        if (bean2 == null) {
            // Same handling as the first card, using bean2 and the product2 views. A null bean
            // leaves an empty slot that still takes its space.
            product2Layout.setVisibility(View.INVISIBLE);
        } else {
            product2Layout.setVisibility(View.VISIBLE);
            SmallImageLoaderHolder.getInstance(context).getImageLoader().a(product2Icon, bean2.getImage1(), new Product2ImageLoadListener(this));
            product2Icon.setOnClickListener(new Product2CachedClickListener(this, bean2));
            product2Price1.setText(UiUtils.getFormattedString(R.string.home_price_unit, bean2.getUnit_price()));
            product2Price2.setText(UiUtils.getFormattedString(R.string.home_price_unit, bean2.getUnit_price()));
            product2Title.setText(bean2.getProduct_name());
            product2Unit.setText(bean2.getProduct_unit());
            int number = bean2.getNumber();
            product2NumberView.setCurrentNumber(number);
            if (number > 0) {
                product2Price1.setVisibility(View.VISIBLE);
                product2Price2.setVisibility(View.INVISIBLE);
            } else {
                product2Price1.setVisibility(View.INVISIBLE);
                product2Price2.setVisibility(View.VISIBLE);
            }
            product2NumberView.setAddNumberListener(new Product2AddNumberListener(this, bean2));
            product2NumberView.setCutNumberListener(new Product2CutNumberListener(this, bean2));
        }
    }
}
