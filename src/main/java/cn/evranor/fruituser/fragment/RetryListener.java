/*
 * Handles the two buttons of the location error view: one brings back the normal content, the
 * other restarts locating. Both reach LocationFragment through the LocationListener that built the
 * view.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.adapter.LocationErrorHolder;

class RetryListener implements LocationErrorHolder.LocationErrorListener {

	final LocationListener listener;

	RetryListener(LocationListener listener) {
		this.listener = listener;
	}

	@Override
	public void onGoClick() {
		listener.fragment.pageView.showContent();
	}

	@Override
	public void onAgainClick() {
		listener.fragment.startLocating();
	}
}
