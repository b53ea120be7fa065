/*
 * Handles the list page's share button. A user who is not logged in is sent to login; if share
 * data is not cached or needRefresh is set, a loading dialog is shown and ListShareInfoCallback
 * fetches it using the login phone number and shows the panel later; otherwise the cached data is
 * shared at once and the panel is shown through showContentView.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.adapter.GroupListShareHolder;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.manager.ShareHelper;
import cn.evranor.fruituser.utils.ActivityLauncher;

class ListShareClickListener implements View.OnClickListener {

	final GroupBuyingListFragment fragment;

	ListShareClickListener(GroupBuyingListFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		// Login comes first because the share link request needs the logged-in user's phone
		// number.
		if (!PrefStore.getInstance().hasLogin()) {
			ActivityLauncher.startLogin(fragment.context);
			return;
		}
		// needRefresh forces a new request after a login broadcast even when older share data is
		// cached.
		if (fragment.shareInfo == null || fragment.needRefresh) {
			fragment.loadingDialog.setMessage("正在获取分享信息...");
			fragment.loadingDialog.show();
			ShopApi.getGroupListLink(PrefStore.getInstance().getLogin()
					.getcTel(), new ListShareInfoCallback(this, fragment.context));
			return;
		}
		GroupListShareHolder shareHolder = new GroupListShareHolder(
				fragment.context, null);
		ShareHelper.getInstance().share(fragment.getActivity(),
				shareHolder.getShareView(),
				fragment.shareInfo.getShare_title(),
				fragment.shareInfo.getShare_icon(),
				fragment.shareInfo.getShare_desc(),
				fragment.shareInfo.getShare_link(), true);
		// ShareCloseCallback gets this listener so it can reach the fragment when the panel
		// closes.
		shareHolder.setShareActions(new ShareCloseCallback(this));
		fragment.activity.showContentView(shareHolder.getItemView());

		// Marks the panel open for ListShareDialogListener's outside-click check.
		fragment.shareShown = true;
	}

}
