/*
 * Click listener for the order list's page view; it resets the view to state 0 and reloads the
 * orders.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

class RetryClickListener6 implements View.OnClickListener {
		final MyOrderContentFragment fragment;

    RetryClickListener6(MyOrderContentFragment fragment) {
       this.fragment = fragment;
	  }

	  @Override
	  public void onClick(View v) {
	    fragment.pageView.setState(0);
	    fragment.loadOrders();
	}
}
