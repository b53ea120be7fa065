/*
 * Forwards a click on the whole share row to the holder's ShareActions.onLayoutClick, and does
 * nothing while no callback is set.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class GroupListShareLayoutListener implements OnClickListener {
    final GroupListShareHolder holder;

	/**
	 * Description:构造函数
	 */
	GroupListShareLayoutListener(GroupListShareHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if(holder.shareActions != null)
		{
			holder.shareActions.onLayoutClick();
		}
	}
}
