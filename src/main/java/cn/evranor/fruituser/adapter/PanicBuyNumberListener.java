/*
 * Decides whether the flash-sale row's counter may go up. After it does, the listener records the
 * new count on the bean, puts the bean in the shared cart, raises the cart count and adds a price
 * to the fragment's running total.
 */
package cn.evranor.fruituser.adapter;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.utils.ToastUtils;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.AddNumberView;

class PanicBuyNumberListener implements AddNumberView.OnAddNumberListener{
	final PanicBuyHolder holder;
	private final HomeProductBean bean;
	
	PanicBuyNumberListener(PanicBuyHolder holder,HomeProductBean bean){
		this.holder = holder;
		this.bean = bean;
	}
	
	@Override
	public boolean canAdd(int currentNumber) {
		boolean result = false;
		// A positive product_flag with the count at product_buy_count refuses. Otherwise promote
		// type 2 allows only while the count is below product_buy_stock, and any other type
		// allows. For example, flag 1, buy_count 3 and count 3 refuse with a toast.
		int limitNumber = Integer.valueOf(bean.getProduct_flag());
		
		if (limitNumber > 0
				&& currentNumber == Integer.valueOf(bean.getProduct_buy_count())) {
			ToastUtils
					.showShortToast(UiUtils.getString2(R.string.no_xiangou));
		} else if (Integer.valueOf(bean.getPromote_type()) == 2) {
			if (currentNumber < Integer.valueOf(bean
					.getProduct_buy_stock())) {
				result = true;
			} else {
				ToastUtils.showShortToast(UiUtils
						.getString2(R.string.no_qianggou));
			}
		} else {
			result = true;
		}
		
		return result;
	}

	@Override
	public void onAdded(int currentNumber) {
		holder.stockChecker.releaseRightView();
		bean.setNumber(currentNumber);
		holder.shopingCar.putProduct(bean);
		holder.shopingCar.increaseCount();
		int promoteType = Integer.valueOf(bean.getPromote_type());
		// Promote type 1 adds half the unit price only on the step to 2, so unit price 10 adds 5
		// for the second item and other counts add the full 10. Type 2 adds the time price.
		if(promoteType == 1&& currentNumber == 2){
			holder.stockChecker.addToTotal(Double.valueOf(bean.getUnit_price()) / 2);
		}else if (promoteType == 2) {
			holder.stockChecker.addToTotal(Double.valueOf(bean.getTime_price()));
		}else{
			holder.stockChecker.addToTotal(Double.valueOf(bean.getUnit_price()));
		}
	}

}
