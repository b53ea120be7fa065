/*
 * Click listener for the detail page view: it resets the view to state 0 and fetches the order
 * again by orderId through a new OrderDetailCallback.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.api.ShopApi;

class ReloadClickListener4 implements View.OnClickListener {
		final OrderDetailFragment fragment;

    ReloadClickListener4(OrderDetailFragment fragment) {
    	this.fragment = fragment;
	  }

	  @Override
	  public void onClick(View v) {
	    fragment.pageView.setState(0);
        ShopApi.getOrderInfo(fragment.orderId, fragment.new OrderDetailCallback(fragment.context));
	}

}
