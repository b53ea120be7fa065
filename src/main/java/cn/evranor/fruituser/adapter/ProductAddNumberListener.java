/*
 * Callbacks for increasing the quantity on a ProductItemHolder row. canAdd applies the same
 * purchase-limit check as the home row listeners. onAdded also drives the holder's cartAnimator,
 * which moves an animation toward the cart and raises the running price.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.utils.ToastUtils;
import cn.evranor.fruituser.widget.ChangNumberView;

class ProductAddNumberListener implements ChangNumberView.OnAddNumberListener {
    final ProductItemHolder owner;
    private final HomeProductBean bean;

    ProductAddNumberListener(ProductItemHolder owner, HomeProductBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    /**
     * For flag 2 and buy count 10, a number of 10 shows the limit toast and returns false, while 9
     * returns true. A flag of 0 skips the check.
     */
    @Override
    public boolean canAdd(int number) {
        //检查限购
        if (Integer.valueOf(bean.getProduct_flag()) > 0
                && number == Integer.valueOf(bean.getProduct_buy_count())) {
            ToastUtils.showShortToast(bean.getProduct_name() + "限购数为" + bean.getProduct_buy_count());
            return false;
        }
        return true;
    }

    /**
     * After the cart update, the animation starts from numberView's window location. The unit
     * price is then parsed with Double.valueOf and added, so a price of "3.5" adds 3.5 on each
     * add.
     */
    @Override
    public void onAdded(int number) {
        if (number > 0) {
            owner.price1.setVisibility(View.VISIBLE);
            owner.price2.setVisibility(View.INVISIBLE);
        } else {
            owner.price1.setVisibility(View.INVISIBLE);
            owner.price2.setVisibility(View.VISIBLE);
        }
        bean.setNumber(number);
        owner.cart.putProduct(bean);
        owner.cart.increaseCount();
        owner.cartAnimator.animateToCart(owner.numberView.getWindowsLocation());
        owner.cartAnimator.addPrice(Double.valueOf(bean.getUnit_price()));
    }
}
