/*
 * Callbacks for decreasing the quantity on a ProductItemHolder row. onCutTo updates visibility,
 * the bean's number and the cart count, and subtracts one unit price from the holder's
 * cartAnimator. onCut only removes the bean from the cart.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.widget.ChangNumberView;

class ProductCutNumberListener implements ChangNumberView.OnCutNumberListener {
    final ProductItemHolder owner;
    private final HomeProductBean bean;

    ProductCutNumberListener(ProductItemHolder owner, HomeProductBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    /**
     * A price of "3.5" subtracts 3.5 on each cut, mirroring the addPrice call in
     * ProductAddNumberListener. The visibility rule is the same: 0 shows price2.
     */
    @Override
    public void onCutTo(int number) {
        if (number > 0) {
            owner.price1.setVisibility(View.VISIBLE);
            owner.price2.setVisibility(View.INVISIBLE);
        } else {
            owner.price1.setVisibility(View.INVISIBLE);
            owner.price2.setVisibility(View.VISIBLE);
        }
        bean.setNumber(number);
        owner.cart.decreaseCount();
        owner.cartAnimator.subtractPrice(Double.valueOf(bean.getUnit_price()));
    }

    @Override
    public void onCut() {
        owner.cart.removeProduct(bean);
    }
}
