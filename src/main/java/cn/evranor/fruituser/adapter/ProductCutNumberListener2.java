package cn.evranor.fruituser.adapter;

import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.widget.AddNumberView;

class ProductCutNumberListener2 implements AddNumberView.OnCutNumberListener {

    final HomeProductHolder holder;
    private final HomeProductBean product;

    ProductCutNumberListener2(HomeProductHolder holder, HomeProductBean product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public void onCut() {
      // The cart decides what removal means. The bean's number is not reset here.
      holder.shoppingCar.removeProduct(product);
    }

    @Override
    public void onCutTo(int currentNumber) {
        product.setNumber(currentNumber);
        // refresh counts the cart's units again, and no price change is reported to the
        // fragment.
        holder.shoppingCar.refresh();
    }
}
