/*
 * Fetches share data for the detail page after ShareClickListener2 found none cached. parseJson
 * stores the parsed "data" object on the fragment rather than in the item list, onItemsLoaded
 * hides the loading dialog and shows the share panel through showTopContentView, and onFinish also
 * hides the dialog.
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

class ShareInfoCallback2 extends JsonCallback<GroupListShareBean> {

	final ShareClickListener2 clickListener;

	ShareInfoCallback2(ShareClickListener2 clk, Context context) {
		super(context);
		clickListener = clk;
	}

	@Override
	public void parseJson(String json, List<GroupListShareBean> itemCollection) {
		JSONObject responseObject = JSON.parseObject(json);
		// Storing on the fragment makes later share clicks use the cache instead of requesting
		// again.
		clickListener.fragment.shareInfo = responseObject.getObject("data",
				GroupListShareBean.class);
	}

	@Override
	public void onItemsLoaded(List<GroupListShareBean> itemCollection) {
		// Dismisses the dialog that ShareClickListener2 showed before sending the request.
		clickListener.fragment.loadingDialog.hide();
		GroupListShareHolder shareHolder = new GroupListShareHolder(
				clickListener.fragment.context, null);
		ShareHelper.getInstance().share(clickListener.fragment.getActivity(),
				shareHolder.getShareView(), clickListener.fragment.shareInfo.getShare_title(),
				clickListener.fragment.shareInfo.getShare_icon(), clickListener.fragment.shareInfo.getShare_desc(),
				clickListener.fragment.shareInfo.getShare_link(), true);
		// ShareInfoDialogListener reaches the fragment through this callback's clickListener to
		// close the panel.
		shareHolder.setShareActions(new ShareInfoDialogListener(this));
		clickListener.fragment.activity.showTopContentView(shareHolder.getItemView());

		// Marks the panel open so the back key and outside clicks close it.
		clickListener.fragment.sharing = true;
	}

	@Override
	public void onFinish() {
		clickListener.fragment.loadingDialog.hide();
	}
}
