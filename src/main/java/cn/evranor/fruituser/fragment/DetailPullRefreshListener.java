/*
 * Registered through setOnRefreshListener on the detail fragment's refresh layout; it shows the
 * loading indicator and fetches the order again by orderId, binding the result through
 * OrderDetailCallback.
 */
package cn.evranor.fruituser.fragment;

import android.widget.ListView;

import cn.evranor.fruituser.api.ShopApi;

class DetailPullRefreshListener implements com.a.a.a.f.e<ListView> {
		final OrderDetailFragment fragment;

    DetailPullRefreshListener(OrderDetailFragment fragment) {
       this.fragment = fragment;
	}

	  @Override
	  public void a(com.a.a.a.f<ListView> refreshView) {
	    fragment.showLoading();
	    ShopApi.getOrderInfo(fragment.orderId, fragment.new OrderDetailCallback(fragment.context));

	  }

}
