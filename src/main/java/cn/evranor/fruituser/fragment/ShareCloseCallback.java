/*
 * Share panel actions for GroupBuyingListFragment, reached through ListShareClickListener. A
 * detail or share click always clears shareShown and removes the panel, while a click on the
 * layout does so only when shareShown is still true.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.adapter.GroupListShareHolder;

class ShareCloseCallback implements GroupListShareHolder.ShareActions {
	final ListShareClickListener owner;
	ShareCloseCallback(ListShareClickListener owner){
		this.owner = owner;
	}
	@Override
	public void onDetailClick() {
		owner.fragment.shareShown = false;
		owner.fragment.activity.removeContentView();
	}
	
	@Override
	public void onShareClick(View v) {
		owner.fragment.shareShown = false;
		owner.fragment.activity.removeContentView();
	}
	
	@Override
	public void onLayoutClick() {
		// 如果显示分享界面，单击分享关闭
		if(owner.fragment.shareShown){	
			owner.fragment.shareShown = false;
			owner.fragment.activity.removeContentView();
		}
	}
}
