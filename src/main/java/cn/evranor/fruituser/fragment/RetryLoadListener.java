/*
 * Retry handler on GroupOrderDetailOneFragment's page view: a tap resets state 0 and reloads the
 * details without setting refreshRequested, so the reply skips the dialog hide and the list
 * broadcast.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.api.ShopApi;

class RetryLoadListener implements View.OnClickListener {

    /** 重新加载 */
    final GroupOrderDetailOneFragment fragment;
    
	    RetryLoadListener(GroupOrderDetailOneFragment fragment) {
	        this.fragment = fragment;
	    }
	    
	    @Override
	    public void onClick(View v) {
	    	this.fragment.pageView.setState(0);
	        // 重新获取拼团信息，根据团id
			ShopApi.getGroupInfo(fragment.groupId, this.fragment.new OrderDetailCallback(this.fragment.context));
	    }
}
