/*
 * Bottom-button listener for a failed group, where either status is 3; a tap calls returnToMain to
 * leave the detail page.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.ui.GroupOrderDetailActivity;

class RestartGroupAction implements GroupOrderDetailActivity.ButtonClickListener {

    final GroupOrderDetailOneFragment fragment;
    
    RestartGroupAction(GroupOrderDetailOneFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onButtonClick(View v) {
        this.fragment.returnToMain();
    }
}
