/*
 * Callbacks for increasing the second card's quantity in a HomeMenuItemHolder. They mirror
 * Product1AddNumberListener but act on product2Price1, product2Price2 and the bean captured at
 * bind time.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.utils.ToastUtils;
import cn.evranor.fruituser.widget.ChangNumberView;

class Product2AddNumberListener implements ChangNumberView.OnAddNumberListener {
    final HomeMenuItemHolder owner;
    private final HomeProductBean bean;

    Product2AddNumberListener(HomeMenuItemHolder owner, HomeProductBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    /**
     * With a positive flag and, say, a buy count of 3, a number of exactly 3 triggers the limit
     * toast and returns false. A flag of 0 always allows the add.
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
     * The bean's number is set before putProduct, so the cart receives the updated quantity.
     * increaseCount then raises the cart count by one call per add.
     */
    @Override
    public void onAdded(int number) {
        if (number > 0) {
            owner.product2Price1.setVisibility(View.VISIBLE);
            owner.product2Price2.setVisibility(View.INVISIBLE);
        } else {
            owner.product2Price1.setVisibility(View.INVISIBLE);
            owner.product2Price2.setVisibility(View.VISIBLE);
        }
        bean.setNumber(number);
        owner.cart.putProduct(bean);
        owner.cart.increaseCount();
    }
}
