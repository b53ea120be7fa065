/*
 * Decides whether a search result's quantity may go up. Once it has, the listener records the
 * product in the holder's cart and adds that unit's price to the running total. Every bean field
 * read here is a numeric string parsed again on each call.
 */
package cn.evranor.fruituser.adapter;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.utils.ToastUtils;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.AddNumberView;

class ProductAddNumberListener3 implements AddNumberView.OnAddNumberListener {

    final ProductSearchHolder holder;
    private final HomeProductBean product;

    ProductAddNumberListener3(ProductSearchHolder productSearchHolder, HomeProductBean bean) {
        holder = productSearchHolder;
        product = bean;
    }

    @Override
    public boolean canAdd(int number) {
        boolean valid = false;

        // A positive product_flag caps the count: with product_buy_count 3, number 3 is refused
        // with a toast.
        if (Integer.valueOf(product.getProduct_flag()).intValue() > 0) {
            if (number == Integer.valueOf(product.getProduct_buy_count()).intValue()) {
                ToastUtils.showShortToast(UiUtils.getString2(R.string.no_xiangou));
                return false;
            }
        }
        // Promote type 2 also needs number to be below product_buy_stock: with stock 5, 4 passes
        // and 5 is refused.
        if (Integer.valueOf(product.getPromote_type()).intValue() == 2) {
            if (number < Integer.valueOf(product.getProduct_buy_stock()).intValue()) {
                valid = true;
            } else {
                ToastUtils.showShortToast(UiUtils.getString2(R.string.no_qianggou));
            }
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void onAdded(int number) {
        holder.cartTotal.releaseRightView();
        product.setNumber(number);
        holder.cart.putProduct(product);
        holder.cart.increaseCount();
        int tt = Integer.valueOf(product.getPromote_type());

        // Promote type 1 adds half the unit price when number is 2, so "10.00" adds 5.0. Type 2
        // adds time_price, and every other case adds unit_price.
        if (tt == 1 && number == 2) {
            holder.cartTotal.addToTotal(Double.valueOf(product.getUnit_price()).doubleValue() / 2D);
        } else if (tt == 2) {
            holder.cartTotal.addToTotal(Double.valueOf(product.getTime_price()).doubleValue());
        } else {
            holder.cartTotal.addToTotal(Double.valueOf(product.getUnit_price()).doubleValue());
        }

    }
}
