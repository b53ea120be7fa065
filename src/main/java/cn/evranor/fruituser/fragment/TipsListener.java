/*
 * Forwards each batch of input tips from MapHelper.requestTips to the fragment's onTipsReceived,
 * reaching it through the SearchTextWatcher that created this listener; the result code is not
 * examined.
 */
package cn.evranor.fruituser.fragment;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;

import java.util.List;

class TipsListener implements Inputtips.InputtipsListener {

	final SearchTextWatcher watcher;

	TipsListener(SearchTextWatcher watcher) {
		this.watcher = watcher;
	}

	@Override
	public void onGetInputtips(List<Tip> tips, int rCode) {
		watcher.fragment.onTipsReceived(tips);
	}
}
