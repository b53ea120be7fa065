/*
 * Closes the list page's share panel when it was opened through ListShareInfoCallback, clearing
 * shareShown and removing the content view.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.adapter.GroupListShareHolder;

class ListShareDialogListener implements GroupListShareHolder.ShareActions {

	final ListShareInfoCallback callback;

	ListShareDialogListener(ListShareInfoCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onDetailClick() {
		callback.clickListener.fragment.shareShown = false;
		callback.clickListener.fragment.activity.removeContentView();
	}

	@Override
	public void onShareClick(View view) {
		callback.clickListener.fragment.shareShown = false;
		callback.clickListener.fragment.activity.removeContentView();
	}

	@Override
	public void onLayoutClick() {
		// An outside click removes the view only while the panel is marked open, so a second click
		// does not remove content again.
		if (callback.clickListener.fragment.shareShown) {
			callback.clickListener.fragment.shareShown = false;
			callback.clickListener.fragment.activity.removeContentView();
		}
	}

}
