/*
 * Click listener that makes the owning GroupBuyingListFragment run loadGroups again.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final GroupBuyingListFragment owner;
	RetryClickListener(GroupBuyingListFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.loadGroups();
	}
}
