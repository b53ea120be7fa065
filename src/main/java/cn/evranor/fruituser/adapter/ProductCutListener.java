package cn.evranor.fruituser.adapter;

import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.widget.ChangNumberView;

/**
 * Mirrors ProductNumberListener: onCut drops the product from the cart, and onCutTo lowers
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
    public void onCut() {
        holder.cart.removeProduct(product);
    }

    @Override
    public void onCutTo(int number) {
        holder.cart.count -= 1;
        product.setNumber(number);
    }
}
