/*
 * Add-button rules for a home product row. canAdd blocks the step when a purchase limit applies,
 * and onAdded records the new number on the bean and the shared cart.
 */
package cn.evranor.fruituser.adapter;

import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.utils.ToastUtils;
import cn.evranor.fruituser.widget.ChangNumberView;

class ProductNumberListener implements ChangNumberView.OnAddNumberListener {
    final ProductHolder holder;
    private final HomeProductBean product;

    ProductNumberListener(ProductHolder holder, HomeProductBean product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public boolean canAdd(int number) {
        // product_buy_count caps the number only when product_flag is above zero. For example,
        // flag "1" and buy count "3" with number 3 shows the limit toast and refuses. Non-numeric
        // strings make Integer.valueOf throw.
        if (Integer.valueOf(product.getProduct_flag()) > 0 &&
                number == Integer.valueOf(product.getProduct_buy_count())) {
            StringBuffer sb = new StringBuffer();
            sb.append(product.getProduct_name()).append("限购数为").append(product.getProduct_buy_count());
            ToastUtils.showShortToast(sb.toString());
            return false;
        }
        return true;
    }

    @Override
    public void onAdded(int number) {
        holder.cart.count += 1;
        product.setNumber(number);
        holder.cart.putProduct(product);
    }
}
