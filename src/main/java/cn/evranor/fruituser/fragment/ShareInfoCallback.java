/*
 * Finishes the share flow after ShareClickListener requests the share link. parseJson stores the
 * data object on the fragment, and onItemsLoaded hides the loading dialog and shows the share
 * panel with ShareInfoDismissListener attached. onFinish hides the dialog.
 */
package cn.evranor.fruituser.fragment;

import android.content.Context;

import cn.evranor.fruituser.adapter.GroupListShareHolder;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.bean.GroupListShareBean;
import cn.evranor.fruituser.manager.ShareHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

class ShareInfoCallback extends JsonCallback<GroupListShareBean> {
	final ShareClickListener owner;
	ShareInfoCallback(ShareClickListener owner, Context context) {
		super(context);
		this.owner = owner;
	}
	@Override
	public void parseJson(String content, List<GroupListShareBean> items) {
		JSONObject obj = JSON.parseObject(content);
		// Kept on the fragment instead of added to items, so the next share click takes the cached
		// branch and skips the request.
		owner.owner.shareInfo = obj.getObject("data", GroupListShareBean.class);
	}
	@Override
	public void onItemsLoaded(List<GroupListShareBean> items) {
		owner.owner.loadingDialog.hide();
		GroupListShareHolder holder = new GroupListShareHolder(owner.owner.context, null);
		ShareHelper.getInstance().share(owner.owner.getActivity(), holder.getShareView(), 
				owner.owner.shareInfo.getShare_title(), 
				owner.owner.shareInfo.getShare_icon(), 
				owner.owner.shareInfo.getShare_desc(), 
				owner.owner.shareInfo.getShare_link(), true);
		holder.setShareActions(new ShareInfoDismissListener(this));
		owner.owner.activity.showTopContentView(holder.getItemView());
		// Set last, as in the cached branch, so back-key and dismiss handling can close the panel.
		owner.owner.sharing = true;
	}
	@Override
	public void onFinish() {
		owner.owner.loadingDialog.hide();
	}
	
	
}
