/*
 * When the attached view is clicked, starts a payment on the group-buy pay screen by calling
 * requestPayOrder with false.
 */
package cn.evranor.fruituser.ui;

import android.view.View;

class GroupsPayClickListener implements View.OnClickListener {
    GroupsPayClickListener(GroupsPayActivity activity) { this.activity = activity; }
    final GroupsPayActivity activity;

    @Override
    public void onClick(View v) {
        activity.requestPayOrder( false );
    }
}
