/*
 * Callbacks for decreasing the second card's quantity. onCutTo updates price visibility, the
 * bean's number and the cart count. onCut removes the bean from the cart.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.widget.ChangNumberView;

class Product2CutNumberListener implements ChangNumberView.OnCutNumberListener {
    final HomeMenuItemHolder owner;
    private final HomeProductBean bean;

    Product2CutNumberListener(HomeMenuItemHolder owner, HomeProductBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    /**
     * A new number of 0 hides product2Price1 and shows product2Price2. Any positive number, such
     * as 1, keeps product2Price1 visible.
     */
    @Override
    public void onCutTo(int number) {
        if (number > 0) {
            owner.product2Price1.setVisibility(View.VISIBLE);
            owner.product2Price2.setVisibility(View.INVISIBLE);
        } else {
            owner.product2Price1.setVisibility(View.INVISIBLE);
            owner.product2Price2.setVisibility(View.VISIBLE);
        }
        bean.setNumber(number);
        owner.cart.decreaseCount();
    }

    @Override
    public void onCut() {
        owner.cart.removeProduct(bean);
    }
}
