/*
 * Handles the rules request from the detail page: parseJson takes the string under "data" as the
 * only item, and onItemsLoaded opens it as a web page titled with the rules label.
 */
package cn.evranor.fruituser.fragment;

import android.content.Context;
import android.text.TextUtils;

import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.utils.ActivityLauncher;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

class GroupRuleCallback extends JsonCallback<String> {

	final GroupBuyingDetailFragment fragment;
	
	GroupRuleCallback(GroupBuyingDetailFragment g, Context context){
		super(context);
		fragment = g;
	}
	
	@Override
	public void parseJson(String json, List<String> itemCollection) {
		JSONObject responseObject = JSON.parseObject(json);
		String str = responseObject.getString("data");
		itemCollection.add(str);
	}

	@Override
	public void onItemsLoaded(List<String> itemCollection) {
		// TextUtils.isEmpty is true for both null and "", so neither opens a page.
		if (!TextUtils.isEmpty(itemCollection.get(0))) {
			ActivityLauncher.startWebPage(fragment.context, "拼团规则", itemCollection.get(0),
					false);
		}
	}
}
