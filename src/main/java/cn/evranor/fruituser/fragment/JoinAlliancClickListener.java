/*
 * Opens a web page at a fixed address, titled as a franchise application, when the join link on
 * the no-service view is tapped.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.utils.ActivityLauncher;

class JoinAlliancClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	JoinAlliancClickListener(HomeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.startWebPage(fragment.context, "申请加盟", "http://app.fruitshop.example/zs_jms.html", true);
	}
}
