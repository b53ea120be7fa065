/*
 * Bottom-button listener that bindActions sets when shipping status is 2 and group status is 4; a
 * tap opens the receipt confirmation dialog.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.ui.GroupOrderDetailActivity;

class ConfirmReceiptAction implements GroupOrderDetailActivity.ButtonClickListener {
    
    final GroupOrderDetailOneFragment fragment;
    ConfirmReceiptAction(GroupOrderDetailOneFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onButtonClick(View v) {
        // 确认收货
        this.fragment.confirmReceipt();
    }
}
