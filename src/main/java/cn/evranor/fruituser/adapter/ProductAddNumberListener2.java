/*
 * Decides whether a product row's count may go up and, once it has, records the new unit in the
 * shared cart and reports its price. canAdd first resyncs the count from the cart, then applies a
 * purchase limit and a stock limit. onAdded raises the bean's count by one, stores the product in
 * the cart, starts the fly-to-cart effect and adds a price that depends on the promotion type.
 */
package cn.evranor.fruituser.adapter;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.cls.ShopingCar;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.utils.ToastUtils;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.AddNumberView;

class ProductAddNumberListener2 implements AddNumberView.OnAddNumberListener {

    final HomeProductHolder holder;
    private final HomeProductBean product;

    ProductAddNumberListener2(HomeProductHolder holder, HomeProductBean product) {
        this.holder = holder;
        this.product = product;
    }

    @Override
    public boolean canAdd(int currentNumber) {

      // The count passed in by the view is replaced by the bean's count, so the checks below use
      // the bean.
      currentNumber = product.getNumber();
      ShopingCar cart = ShopCartHolder.getCart();
      if (cart.getProducts().contains(product)) // 存在购物车档案,才更新
      {
         // Putting the existing entry again and copying its count into the view keeps the number
         // view in step with the cart before the limits are tested.
         holder.shoppingCar.putProduct(product);

        holder.numberView.setCurrentNumber(product.getNumber());
        currentNumber = product.getNumber();
      }
   
	  
	  // 限购验证
	  if(Integer.valueOf(product.getProduct_flag())>0&&currentNumber==Integer.valueOf(product.getProduct_buy_count())){
          	// A positive product_flag with the count already equal to product_buy_count refuses
          	// the add; for example, a limit of 3 with 3 already chosen.
          	ToastUtils.showShortToast(UiUtils.getString2(R.string.no_xiangou));
          	return false;
          }
      
      if(Integer.valueOf(product.getPromote_type())==2){// 抢购:数量需小于库存
          // For promotion type 2 the add is allowed only while the count is under
          // product_buy_stock. With a stock of 5, a count of 4 may go to 5, but a count of 5 is
          // refused.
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
        // The parameter is ignored: the bean's count is raised by one and then read back.
        product.setNumber(product.getNumber() + 1);

        currentNumber = product.getNumber();
        product.setNumber(currentNumber);

        holder.shoppingCar.putProduct(product);
        holder.shoppingCar.increaseCount();
        // The fly-to-cart effect starts from the number view's position in the window, after the
        // cart has been updated.
        holder.priceListener.flyToCart(holder.numberView.getWindowsLocation());

        // 根据促销类型通知价格
        int promote_type = Integer.valueOf(product.getPromote_type());

        // Type 1 charges half only on the step to a count of 2. With a unit price of 10, adding
        // the second unit reports 5, while the first and third units report 10.
        if (promote_type == 1 && currentNumber == 2) {// 促销类型1且为第二件时按半价
            holder.priceListener.addPrice(Double.valueOf(product.getUnit_price()) / 2);
        } else if (promote_type == 2) {// 抢购:按抢购价
            holder.priceListener.addPrice(Double.valueOf(product.getTime_price()));
        } else {
            holder.priceListener.addPrice(Double.valueOf(product.getUnit_price()));
        }
    }

}
