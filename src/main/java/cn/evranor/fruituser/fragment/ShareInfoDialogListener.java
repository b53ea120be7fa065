/*
 * Closes the detail page's share panel opened after a fresh fetch: detail and share clicks clear
 * sharing and call clearContent, and an outside click does so only while sharing is set.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.adapter.GroupListShareHolder;

class ShareInfoDialogListener implements GroupListShareHolder.ShareActions {

	final ShareInfoCallback2 callback;
	
	ShareInfoDialogListener(ShareInfoCallback2 callback){
		this.callback = callback;
	}
	
	@Override
	public void onDetailClick() {
		callback.clickListener.fragment.sharing = false;
		callback.clickListener.fragment.activity.clearContent();
	}

	@Override
	public void onShareClick(View view) {
		callback.clickListener.fragment.sharing = false;
		callback.clickListener.fragment.activity.clearContent();
	}

	@Override
	public void onLayoutClick() {
		// The flag check keeps an outside click after closing from calling clearContent a second
		// time.
		if (callback.clickListener.fragment.sharing) {
			callback.clickListener.fragment.activity.clearContent();
			callback.clickListener.fragment.sharing = false;
		}
	}

}
