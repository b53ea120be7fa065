/*
 * Handles decreases on a cart row. onCutTo stores the lower count, lowers the cart count and
 * subtracts the item's price from the CartSubmitFragment total. onCut removes the product from the
 * cart, leaves the page when the cart becomes empty, and refreshes the list.
 */
package cn.evranor.fruituser.adapter;

import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.manager.ActivityStack;
import cn.evranor.fruituser.widget.ChangNumberView;

class ShopcarCutNumberListener implements ChangNumberView.OnCutNumberListener{
	final ShopcarProductHolder holder;
	private final HomeProductBean bean;
	
	ShopcarCutNumberListener(ShopcarProductHolder holder,HomeProductBean bean){
		this.holder = holder;
		this.bean = bean;
	}
	
	@Override
	public void onCut() {
		holder.shopingCar.removeProduct(bean);
		// Emptying the cart calls openNextPage and then pops the activity stack, and the adapter
		// is still notified afterwards.
		if (holder.shopingCar.getProducts().size() == 0) {
			holder.cartController.openNextPage();
			ActivityStack.getInstance().pop();
		}
		holder.adapter.notifyDataSetChanged();
	}

	@Override
	public void onCutTo(int currentNumber) {
		bean.setNumber(currentNumber);
		holder.shopingCar.decreaseCount();
		int promoteType = Integer.valueOf(bean.getPromote_type());
		// At count 1 with promote type 1, the half-price second item is being removed, so half the
		// unit price comes off; unit price 10 subtracts 5.
		if(promoteType == 1&& currentNumber == 1){
			holder.cartController.subtractFromTotal(Double.valueOf(bean.getUnit_price()) / 2);
		}else if (promoteType == 2) {
			holder.cartController.subtractFromTotal(Double.valueOf(bean.getTime_price()));
		}else{
			holder.cartController.subtractFromTotal(Double.valueOf(bean.getUnit_price()));
		}
		// The cart is marked changed only after the total has been reduced.
		holder.shopingCar.select();
	}
}
