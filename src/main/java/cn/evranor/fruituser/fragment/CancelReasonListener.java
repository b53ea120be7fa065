/*
 * Receives the reason chosen in the refuse dialog that the order detail cancel buttons open, then
 * sends the cancel request for the fragment's loaded order.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.ui.dialog.RefuseOrderDialog;

class CancelReasonListener implements RefuseOrderDialog.OnRefuseListener {
		final OrderDetailFragment fragment;

    CancelReasonListener(OrderDetailFragment fragment) {
    	this.fragment = fragment;
	}

	@Override
	public void onRefuse(String reason) {
		fragment.showLoading();
	    ShopApi.cancelOrder(fragment.order.getoId(), reason, fragment.new CancelOrderCallback(fragment.context));
	}

}
