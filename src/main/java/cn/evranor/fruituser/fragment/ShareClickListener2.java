/*
 * Handles the detail page's share button. A user who is not logged in is sent to login; when
 * shareInfo is still null a loading dialog is shown and ShareInfoCallback2 fetches the data with
 * the login phone number; otherwise the cached data is shared at once and shown through
 * showTopContentView, setting sharing.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.adapter.GroupListShareHolder;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.manager.ShareHelper;
import cn.evranor.fruituser.utils.ActivityLauncher;

class ShareClickListener2 implements View.OnClickListener {

	final GroupBuyingDetailFragment fragment;
	
	ShareClickListener2(GroupBuyingDetailFragment f){
		fragment = f;
	}
	
	@Override
	public void onClick(View v) {
		if (!PrefStore.getInstance().hasLogin()) {
			ActivityLauncher.startLogin(fragment.context);
			return;
		}
		// Only a null cache triggers a request; nothing here marks the data stale, so it is
		// fetched once per fragment.
		if (fragment.shareInfo == null) {
			fragment.loadingDialog.setMessage("正在获取分享信息...");
			fragment.loadingDialog.show();
			ShopApi.getGroupListLink(PrefStore.getInstance().getLogin()
					.getcTel(), new ShareInfoCallback2(this, fragment.context));
			return;
		}
		GroupListShareHolder shareHolder = new GroupListShareHolder(
				fragment.context, null);
		ShareHelper.getInstance().share(fragment.getActivity(),
				shareHolder.getShareView(), fragment.shareInfo.getShare_title(),
				fragment.shareInfo.getShare_icon(), fragment.shareInfo.getShare_desc(),
				fragment.shareInfo.getShare_link(), true);
		// ShareDialogListener receives this listener so it can reach the fragment's sharing flag
		// and activity.
		shareHolder.setShareActions(new ShareDialogListener(this));
		fragment.activity.showTopContentView(shareHolder.getItemView());

		// Lets BackPressHandler2 and the dialog listener know the panel is open.
		fragment.sharing = true;
	}

}
