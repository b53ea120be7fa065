/*
 * Uses the same add rules as the flash-sale listener, but sends prices to the SearchActivity
 * through addPrice instead of to a fragment total. onAdded writes the count to the bean, puts the
 * bean in the cart and raises the cart count.
 */
package cn.evranor.fruituser.adapter;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.utils.ToastUtils;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.AddNumberView;

class SearchNumberListener implements AddNumberView.OnAddNumberListener{
	final SearchHolder holder;
	private final HomeProductBean bean;
	
	SearchNumberListener(SearchHolder holder,HomeProductBean bean){
		this.holder = holder;
		this.bean = bean;
	}
	
	@Override
	public boolean canAdd(int currentNumber) {
		boolean result = false;
		// Each refusal shows a toast and returns false, and each Integer.valueOf throws
		// NumberFormatException on a non-numeric field.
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
		bean.setNumber(currentNumber);
		holder.shopingCar.putProduct(bean);
		holder.shopingCar.increaseCount();
		int promoteType = Integer.valueOf(bean.getPromote_type());
		// For promote type 1 only the step to 2 costs half, so unit price 8 adds 4, while the
		// steps to 1 or 3 add the full 8.
		if(promoteType == 1&& currentNumber == 2){
			holder.activity.addPrice(Double.valueOf(bean.getUnit_price()) / 2);
		}else if (promoteType == 2) {
			holder.activity.addPrice(Double.valueOf(bean.getTime_price()));
		}else{
			holder.activity.addPrice(Double.valueOf(bean.getUnit_price()));
		}
	}

}
