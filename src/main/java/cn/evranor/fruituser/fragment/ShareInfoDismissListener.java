/*
 * Share panel actions for a panel opened from ShareInfoCallback, reaching GroupJoinFragment
 * through the callback and its click listener. Detail and share clicks always clear sharing and
 * the top content; a layout click does so only while sharing is true.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.adapter.GroupListShareHolder;

class ShareInfoDismissListener implements GroupListShareHolder.ShareActions {
	final ShareInfoCallback owner;
	ShareInfoDismissListener(ShareInfoCallback callback){
		this.owner = callback;
	}
	@Override
	public void onDetailClick() {
		owner.owner.owner.sharing = false;
		owner.owner.owner.activity.clearContent();
	}
	
	@Override
	public void onShareClick(View v) {
		owner.owner.owner.sharing = false;
		owner.owner.owner.activity.clearContent();
	}
	
	@Override
	public void onLayoutClick() {
		if(owner.owner.owner.sharing){
			owner.owner.owner.activity.clearContent();
			owner.owner.owner.sharing = false;
		}
	}
}
