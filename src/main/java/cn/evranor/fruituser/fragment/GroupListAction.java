/*
 * Bottom-button listener for group status 2, 4 or 5 when the receipt case does not apply; a tap
 * returns to the main screen through returnToMain.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.ui.GroupOrderDetailActivity;

class GroupListAction implements GroupOrderDetailActivity.ButtonClickListener {
    
    final GroupOrderDetailOneFragment fragment;
    GroupListAction(GroupOrderDetailOneFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onButtonClick(View v) {
        // 进入拼团列表，直接跳转到首页
        this.fragment.returnToMain();
    }
}
