/*
 * Callbacks for decreasing the first card's quantity. onCutTo switches the price visibility,
 * stores the new number on the bean and lowers the cart count. onCut removes the bean from the
 * cart.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.widget.ChangNumberView;

class Product1CutNumberListener implements ChangNumberView.OnCutNumberListener {
    final HomeMenuItemHolder owner;
    private final HomeProductBean bean1;

    Product1CutNumberListener(HomeMenuItemHolder owner, HomeProductBean bean1) {
        this.owner = owner;
        this.bean1 = bean1;
    }

    /**
     * Going from 1 to 0 hides price1 and shows price2. Going from 2 to 1 keeps price1 visible.
     */
    @Override
    public void onCutTo(int number) {
        if (number > 0) {
            owner.product1Price1.setVisibility(View.VISIBLE);
            owner.product1Price2.setVisibility(View.INVISIBLE);
        } else {
            owner.product1Price1.setVisibility(View.INVISIBLE);
            owner.product1Price2.setVisibility(View.VISIBLE);
        }
        bean1.setNumber(number);
        owner.cart.decreaseCount();
    }

    @Override
    public void onCut() {
        owner.cart.removeProduct(bean1);
    }
}
