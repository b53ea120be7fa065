/*
 * Closes the detail page's share panel opened from cached data: detail and share clicks always
 * clear sharing and call clearContent, while an outside click does so only if sharing is still
 * set.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.adapter.GroupListShareHolder;

class ShareDialogListener implements GroupListShareHolder.ShareActions {

	final ShareClickListener2 clickListener;
	
	ShareDialogListener(ShareClickListener2 listener){
		clickListener = listener;
	}
	
	@Override
	public void onDetailClick() {
		clickListener.fragment.sharing = false;
		clickListener.fragment.activity.clearContent();
	}

	@Override
	public void onShareClick(View view) {
		clickListener.fragment.sharing = false;
		clickListener.fragment.activity.clearContent();
	}

	@Override
	public void onLayoutClick() {
		// Checks the flag so a click after the panel already closed does not clear content again.
		if (clickListener.fragment.sharing) {
			clickListener.fragment.activity.clearContent();
			clickListener.fragment.sharing = false;
		}
	}

}
