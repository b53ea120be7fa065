/*
 * Add-button rules for a recommended product row. canAdd first syncs the widget with the bean when
 * the shared cart already holds that bean, then checks the purchase limit and, for promote type 2,
 * the stock. onAdded steps the bean's number up, stores it in the cart, raises the cart count and
 * reports the added price to the holder's HomeFragment.
 */
package cn.evranor.fruituser.adapter;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.utils.ToastUtils;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.AddNumberView;

class RecommendNumberListener implements AddNumberView.OnAddNumberListener {
    final RecommendHolder holder;
    private final HomeProductBean product;
    private final AddNumberView addNumberView;

    RecommendNumberListener(RecommendHolder holder, HomeProductBean product, AddNumberView addNumberView) {
        this.holder = holder;
        this.product = product;
        this.addNumberView = addNumberView;
    }

    @Override
    public boolean canAdd(int number) {
        // Both checks use the bean's own number, not the number argument.
        int number1 = product.getNumber();
        if (ShopCartHolder.getCart().getProducts().contains(product)) {
            holder.cart.putProduct(product);
            addNumberView.setCurrentNumber(product.getNumber());
            number1 = product.getNumber();
        }
        if (Integer.valueOf(product.getProduct_flag()) > 0 &&
                number1 == Integer.valueOf(product.getProduct_buy_count())) {
            ToastUtils.showShortToast(UiUtils.getString2(R.string.no_xiangou));
            return false;
        } else if (Integer.valueOf(product.getPromote_type()) == 2) {
            if (number1 < Integer.valueOf(product.getProduct_buy_stock())) {
                return true;
            }
            ToastUtils.showShortToast(UiUtils.getString2(R.string.no_qianggou));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onAdded(int number) {
        int number1 = product.getNumber();
        product.setNumber(number1 + 1);
        product.setNumber(number1 + 1);
        holder.cart.putProduct(product);
        holder.cart.increaseCount();
        // With promote type 1 and unit price "6", the steps from 0, 1 and 2 add 6.0, 3.0 and 6.0.
        // Every type other than 1 and 2 adds the full unit price.
        int promoteType = Integer.valueOf(product.getPromote_type());
        if (promoteType == 1 && number1 == 1) {// the second item adds half the unit price
            holder.listener.addPrice(Double.valueOf(product.getUnit_price()) / 2);
        } else if (promoteType == 2) {// 限时抢购
            holder.listener.addPrice(Double.valueOf(product.getTime_price()));
        } else {
            holder.listener.addPrice(Double.valueOf(product.getUnit_price()));
        }
    }
}
