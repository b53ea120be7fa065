/*
 * Callbacks for increasing the first card's quantity in a HomeMenuItemHolder. canAdd enforces the
 * bean's purchase limit. onAdded updates the price visibility, the bean's number and the shared
 * cart.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.utils.ToastUtils;
import cn.evranor.fruituser.widget.ChangNumberView;

class Product1AddNumberListener implements ChangNumberView.OnAddNumberListener {
    final HomeMenuItemHolder owner;
    private final HomeProductBean bean1;

    Product1AddNumberListener(HomeMenuItemHolder owner, HomeProductBean bean1) {
        this.owner = owner;
        this.bean1 = bean1;
    }

    /**
     * With a positive product flag, for example flag 1 and buy count 5, a number of 5 shows a
     * toast stating the limit and returns false. A number of 4, or any number when the flag is 0,
     * returns true.
     */
    @Override
    public boolean canAdd(int number) {
        //检查限购
        if (Integer.valueOf(bean1.getProduct_flag()) > 0
                && number == Integer.valueOf(bean1.getProduct_buy_count())) {
            ToastUtils.showShortToast(bean1.getProduct_name() + "限购数为" + bean1.getProduct_buy_count());
            return false;
        }
        return true;
    }

    /**
     * putProduct runs before increaseCount, so the bean already carries its new number when it is
     * placed in the cart and the count rises.
     */
    @Override
    public void onAdded(int number) {
        if (number > 0) {
            owner.product1Price1.setVisibility(View.VISIBLE);
            owner.product1Price2.setVisibility(View.INVISIBLE);
        } else {
            owner.product1Price1.setVisibility(View.INVISIBLE);
            owner.product1Price2.setVisibility(View.VISIBLE);
        }
        bean1.setNumber(number);
        owner.cart.putProduct(bean1);
        owner.cart.increaseCount();
    }
}
