/*
 * Handles a product row's count going down. onCut takes the product out of the shared cart and
 * reports no price. onCutTo stores the lower count, has the cart recount and subtracts a price
 * chosen by the same promotion rules that ProductAddNumberListener2 uses.
 */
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
      holder.shoppingCar.removeProduct(product);
    }

    @Override
    public void onCutTo(int currentNumber) {
        product.setNumber(currentNumber);
        // refresh counts the cart's units again; the unit taken off is reported to the fragment
        // at the price that adding it reported.
        holder.shoppingCar.refresh();
        int promote_type = Integer.valueOf(product.getPromote_type());
        // Reaching a count of 1 means the second unit was removed; with a unit price of 10 this
        // subtracts 5, the half price reported when that unit was added.
        if (promote_type == 1 && currentNumber == 1) {
            holder.priceListener.subtractPrice(Double.valueOf(product.getUnit_price()) / 2);
        } else if (promote_type == 2) {
            holder.priceListener.subtractPrice(Double.valueOf(product.getTime_price()));
        } else {
            holder.priceListener.subtractPrice(Double.valueOf(product.getUnit_price()));
        }
    }
}
