/*
 * Confirm action of the dialog opened by confirmReceipt: it posts the loaded order's shipping id
 * to confirmGroupReceived, with a ConfirmReceiptCallback that reloads the group details.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.ui.dialog.DialogUtils;

class ConfirmReceiptDialogListener implements DialogUtils.ConfirmCallback {

    final GroupOrderDetailOneFragment fragment;
    ConfirmReceiptDialogListener(GroupOrderDetailOneFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onConfirm() {
        // 调接口提交确认收货
        ShopApi.confirmGroupReceived(this.fragment.order.getOrder_shipping_id(), new ConfirmReceiptCallback(this, this.fragment.context));
    }
}
