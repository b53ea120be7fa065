/*
 * Bottom-button listener for an unpaid order (shipping status 1); a tap opens the group payment
 * screen through ActivityLauncher.startGroupsPay with the order's shipping id and the value 2.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.ui.GroupOrderDetailActivity;
import cn.evranor.fruituser.utils.ActivityLauncher;

class RefundApplyAction implements GroupOrderDetailActivity.ButtonClickListener {

    final GroupOrderDetailOneFragment fragment;
    RefundApplyAction(GroupOrderDetailOneFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onButtonClick(View v) {
        // 去支付
        ActivityLauncher.startGroupsPay(this.fragment.getActivity(), this.fragment.order.getOrder_shipping_id(), 2);
    }
}
