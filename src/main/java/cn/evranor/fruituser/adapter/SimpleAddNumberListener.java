/*
 * Counterpart of ProductAddNumberListener2 for SimpleProductHolder rows. canAdd resyncs the count
 * with the shared cart and checks the purchase and stock limits. onAdded raises the count by one,
 * stores the product, increments the cart's count and reports a price to HomeFragment. It starts
 * no fly-to-cart effect.
 */
package cn.evranor.fruituser.adapter;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.cls.ShopingCar;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.utils.ToastUtils;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.AddNumberView;

/**
 * 改变商品数量
 */
class SimpleAddNumberListener implements AddNumberView.OnAddNumberListener {

    final SimpleProductHolder holder;
    private final HomeProductBean product;

    SimpleAddNumberListener(SimpleProductHolder holder, HomeProductBean product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public boolean canAdd(int currentNumber) {

      // The bean's count, not the parameter from the view, drives the checks.
      currentNumber = product.getNumber();
      ShopingCar cart = ShopCartHolder.getCart();
      if (cart.getProducts().contains(product)) // 存在购物车档案,才更新
      {
        // For a product already in the cart, the entry is put again and its count copied to the
        // number view, so both agree before the limits are tested.
        holder.shoppingCar.putProduct(product);
        holder.numberView.setCurrentNumber(product.getNumber());
        currentNumber = product.getNumber();
      }
  
	  
	  // 限购验证
	  if(Integer.valueOf(product.getProduct_flag())>0&&currentNumber==Integer.valueOf(product.getProduct_buy_count())){
        // The add is refused when product_flag is positive and the count equals product_buy_count;
        // for example, a limit of 2 with 2 already chosen.
        ToastUtils.showShortToast(UiUtils.getString2(R.string.no_xiangou));
        return false;
      }
      if(Integer.valueOf(product.getPromote_type())==2){//现在是抢購
          // For type 2 the add is allowed only below product_buy_stock; a stock of 3 lets counts 0
          // to 2 go up and stops at 3.
          if(currentNumber<Integer.valueOf(product.getProduct_buy_stock()))
              return true;
          else{
            ToastUtils.showShortToast(UiUtils.getString2(R.string.no_qianggou));
              return false;
          }
      }
      return true;
    }

    @Override
    public void onAdded(int currentNumber) {
        // The count is raised by one from the bean's own value; the parameter passed in is
        // overwritten.
        product.setNumber(product.getNumber() + 1);

        currentNumber = product.getNumber();

        // 根据促销类型通知价格
        int promote_type = Integer.valueOf(product.getPromote_type());

        // All three branches store the count, put the product and increment the cart's count in
        // the same order, and differ only in the price they report. Type 1 reports half the unit
        // price on the step to 2, type 2 reports time_price, and any other type reports
        // unit_price. With a unit price of 8, the second unit of a type 1 product reports 4.
        if (promote_type == 1 && currentNumber == 2) {// 促销类型1且为第二件时按半价
          product.setNumber(currentNumber);
          holder.shoppingCar.putProduct(product);
          holder.shoppingCar.increaseCount();
          holder.priceListener.addPrice(Double.valueOf(product.getUnit_price()) / 2);
        } else if (promote_type == 2) {// 抢購
          product.setNumber(currentNumber);
          holder.shoppingCar.putProduct(product);
          holder.shoppingCar.increaseCount();
          holder.priceListener.addPrice(Double.valueOf(product.getTime_price()));
        } else {
          product.setNumber(currentNumber);
          holder.shoppingCar.putProduct(product);
          holder.shoppingCar.increaseCount();
          holder.priceListener.addPrice(Double.valueOf(product.getUnit_price()));
        }
    }

}
