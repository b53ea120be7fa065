/*
 * Forwards a menu click to the ActionCallback stored on HomeMenuHolder3, and skips it while none
 * is set.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class HomeMenuClickListener implements OnClickListener {
    final HomeMenuHolder3 holder;

	/**
	 * Description:构造函数
	 */
	HomeMenuClickListener(HomeMenuHolder3 holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// 回调
		if (holder.listener != null) {
			holder.listener.onAction();
		}
	}
}
