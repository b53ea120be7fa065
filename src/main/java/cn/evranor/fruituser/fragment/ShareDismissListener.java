/*
 * Share panel actions for GroupJoinFragment when the panel came from cached share info. Detail and
 * share clicks always clear sharing and the top content; a layout click does so only while sharing
 * is true.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.adapter.GroupListShareHolder;

class ShareDismissListener implements GroupListShareHolder.ShareActions {
	final ShareClickListener owner;
	ShareDismissListener(ShareClickListener listener){
		this.owner = listener;
	}
	
	@Override
	public void onDetailClick() {
		owner.owner.sharing = false;
		owner.owner.activity.clearContent();
	}
	
	@Override
	public void onShareClick(View v) {
		owner.owner.sharing = false;
		owner.owner.activity.clearContent();
	}
	
	@Override
	public void onLayoutClick() {
		if(owner.owner.sharing){
			owner.owner.activity.clearContent();
			owner.owner.sharing = false;
		}
	}
}
