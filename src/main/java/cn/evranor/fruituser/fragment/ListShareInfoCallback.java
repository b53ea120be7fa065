/*
 * Fetches share data for the list page after ListShareClickListener found none cached or found it
 * stale. parseJson stores the parsed "data" object straight on the fragment rather than in the
 * item list, and onItemsLoaded reads it from there to build and show the share panel. onFinish
 * hides the loading dialog too.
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

class ListShareInfoCallback extends JsonCallback<GroupListShareBean> {

	final ListShareClickListener clickListener;

	ListShareInfoCallback(ListShareClickListener listener, Context context) {
		super(context);
		clickListener = listener;
	}

	@Override
	public void parseJson(String json, List<GroupListShareBean> itemCollection) {
		// Writing to the fragment caches the data, so later clicks skip the request until
		// needRefresh is set again.
		JSONObject responseObject = JSON.parseObject(json);
		clickListener.fragment.shareInfo = responseObject.getObject("data",
				GroupListShareBean.class);
	}

	@Override
	public void onItemsLoaded(List<GroupListShareBean> itemCollection) {
		// The loading dialog was shown by ListShareClickListener before the request was sent.
		clickListener.fragment.loadingDialog.hide();
		GroupListShareHolder shareHolder = new GroupListShareHolder(
				clickListener.fragment.context, null);
		ShareHelper.getInstance().share(clickListener.fragment.getActivity(),
				shareHolder.getShareView(),
				clickListener.fragment.shareInfo.getShare_title(),
				clickListener.fragment.shareInfo.getShare_icon(),
				clickListener.fragment.shareInfo.getShare_desc(),
				clickListener.fragment.shareInfo.getShare_link(), true);
		// The panel's close actions go to ListShareDialogListener, which reaches the fragment
		// through this callback's clickListener.
		shareHolder.setShareActions(new ListShareDialogListener(this));
		clickListener.fragment.activity.showContentView(shareHolder.getItemView());

		// Clearing needRefresh here means later share clicks reuse this data.
		clickListener.fragment.shareShown = true;
		clickListener.fragment.needRefresh = false;
	}

	@Override
	public void onFinish() {
		clickListener.fragment.loadingDialog.hide();
	}

}
