/*
 * Callback for the confirm-receipt request: onStart shows the loading state, sets orderCancelled
 * and asks for the group details again, and onFinish hides the loading state.
 */
package cn.evranor.fruituser.fragment;

import android.content.Context;

import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;

class ConfirmReceiptCallback extends JsonCallback<String> {    
    final ConfirmReceiptDialogListener dialogListener;
   
    ConfirmReceiptCallback(ConfirmReceiptDialogListener listener, Context context) {
        super(context);
        this.dialogListener = listener;
    }
    
    @Override
    public void onStart() {
    	this.dialogListener.fragment.showLoading();
        
        // 提交确认收货接口返回，重新获取拼团信息
    	dialogListener.fragment.orderCancelled = true;
        // 根据团id获取拼团信息
        ShopApi.getGroupInfo(this.dialogListener.fragment.groupId, this.dialogListener.fragment.new OrderDetailCallback(this.dialogListener.fragment.context));
    }
    
    @Override
    public void onFinish() {
    	this.dialogListener.fragment.hideLoading();
    }
}
