/*
 * Bottom-button listener for a timed-out order (shipping status 4); a tap calls the fragment's
 * returnToMain to leave the detail page.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.ui.GroupOrderDetailActivity;

class BackToMainAction implements GroupOrderDetailActivity.ButtonClickListener {

    final GroupOrderDetailOneFragment fragment;
    BackToMainAction(GroupOrderDetailOneFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onButtonClick(View v) {
        this.fragment.returnToMain();
    }
}
