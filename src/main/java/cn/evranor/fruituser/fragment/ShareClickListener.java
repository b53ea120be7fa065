/*
 * Handles the share action of GroupJoinFragment. A logged-out user is sent to login. A logged-in
 * user without cached shareInfo gets a loading dialog and a link request, whose ShareInfoCallback
 * later shows the panel. With shareInfo cached, the panel is built and shown at once.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.adapter.GroupListShareHolder;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.manager.ShareHelper;
import cn.evranor.fruituser.utils.ActivityLauncher;

class ShareClickListener implements View.OnClickListener {
	final GroupJoinFragment owner;
	ShareClickListener(GroupJoinFragment fragment){
		this.owner = fragment;
	}
	@Override
	public void onClick(View v) {
		if(!PrefStore.getInstance().hasLogin()){
			ActivityLauncher.startLogin(owner.context);
		}else{
			if(owner.shareInfo == null){
				owner.loadingDialog.setMessage("正在获取分享信息...");
				owner.loadingDialog.show();
				ShopApi.getGroupListLink(PrefStore.getInstance().getLogin().getcTel(), new ShareInfoCallback(this, owner.context));
			}else{
				GroupListShareHolder holder = new GroupListShareHolder(owner.context, null);
				ShareHelper.getInstance().share(owner.getActivity(), holder.getShareView(), 
						owner.shareInfo.getShare_title(), 
						owner.shareInfo.getShare_icon(), 
						owner.shareInfo.getShare_desc(), 
						owner.shareInfo.getShare_link(), true);
				holder.setShareActions(new ShareDismissListener(this));
				owner.activity.showTopContentView(holder.getItemView());
				// Set after the panel is shown, so the back handler and dismiss listeners know to
				// remove it.
				owner.sharing = true;
			}
		}
	}
}
