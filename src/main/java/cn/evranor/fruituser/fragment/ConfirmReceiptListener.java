/*
 * Runs when the user accepts the confirm-receipt dialog: it shows the loading indicator and sends
 * the receipt confirmation for the detail fragment's loaded order.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.ui.dialog.DialogUtils;

class ConfirmReceiptListener implements DialogUtils.ConfirmCallback {
		final OrderDetailFragment fragment;

    ConfirmReceiptListener(OrderDetailFragment fragment) {
    	this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		fragment.showLoading();
	    ShopApi.confirmMonoReceived(fragment.order.getoId(), fragment.new ConfirmReceiptCallback(fragment.context));
	}

}
