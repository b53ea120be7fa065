package cn.evranor.fruituser.adapter;

import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.widget.ChangNumberView;

/**
 * Mirrors ProductNumberListener: onRemove drops the product from the cart, and onNumberCut lowers
 * the total by one.
 */
class ProductCutListener implements ChangNumberView.OnCutNumberListener {
    final ProductHolder holder;
    private final HomeProductBean product;

    ProductCutListener(ProductHolder holder, HomeProductBean product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onRemove() {
        holder.cart.removeProduct(product);
    }

    @Override
    public void onNumberCut(int number) {
        holder.cart.totalCount -= 1;
        product.setNumber(number);
    }
}
