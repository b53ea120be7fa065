/*
 * Guards and records increases on a cart row's ChangNumberView. canAdd applies the purchase-limit
 * and flash-sale stock checks. onAdded stores the count on the bean, puts the bean in the holder's
 * cart, raises the cart count and adds the item's price to the CartSubmitFragment total.
 */
package cn.evranor.fruituser.adapter;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.utils.ToastUtils;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.ChangNumberView;

class ShopcarAddNumberListener implements ChangNumberView.OnAddNumberListener {
	final ShopcarProductHolder holder;
	private final HomeProductBean bean;

	ShopcarAddNumberListener(ShopcarProductHolder holder, HomeProductBean bean) {
		this.holder = holder;
		this.bean = bean;
	}

	@Override
	public boolean canAdd(int currentNumber) {
		boolean result = false;
		int limitNumber = Integer.valueOf(bean.getProduct_flag());

		// The limit applies only when product_flag is positive, and a count equal to
		// product_buy_count is refused with a toast.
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
		bean.setNumber(currentNumber);
		holder.shopingCar.putProduct(bean);
		holder.shopingCar.increaseCount();
		int promoteType = Integer.valueOf(bean.getPromote_type());
		// These amounts mirror ShopcarCutNumberListener.onCutTo: the half price added on reaching
		// 2 is subtracted when cutting back to 1, so the total stays consistent. For example, unit
		// price 6 adds 3 at count 2.
		if(promoteType == 1&& currentNumber == 2){
			holder.cartController.addToTotal(Double.valueOf(bean.getUnit_price()) / 2);
		}else if (promoteType == 2) {
			holder.cartController.addToTotal(Double.valueOf(bean.getTime_price()));
		}else{
			holder.cartController.addToTotal(Double.valueOf(bean.getUnit_price()));
		}
	}
}
