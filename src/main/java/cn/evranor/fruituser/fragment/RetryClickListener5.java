/*
 * Retry handler on GroupOrderDetailTwoFragment's page view: each tap puts the page back in loading
 * state 0 and repeats getGroupInfo for the same groupId with a new OrderInfoCallback.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.api.ShopApi;

/** 重新加载点击事件监听器 */
class RetryClickListener5 implements View.OnClickListener {

    final GroupOrderDetailTwoFragment fragment;
    
    RetryClickListener5(GroupOrderDetailTwoFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        // 显示加载进度
    	fragment.pageView.setState(0);
        
        // 重新加载页面
    	ShopApi.getGroupInfo(fragment.groupId, fragment.new OrderInfoCallback(fragment.context));
    }
}
