package com.a.a.a;

import android.content.Context;
import android.widget.ListView;

/**
 * Stand-in for Android-PullToRefresh's PullToRefreshListView, under the obfuscated name the app
 * calls: a {@link ListView} under the pull header of {@link f}; it can be pulled while its first
 * row is fully shown (or it has no rows).
 */
public class m extends f<ListView> {

	public m(Context context) {
		super(context);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		return new ListView(context);
	}

	@Override
	protected boolean isReadyForPull() {
		ListView list = getRefreshableView();
		if (list.getChildCount() == 0) {
			return true;
		}
		return list.getFirstVisiblePosition() == 0
				&& list.getChildAt(0).getTop() >= list.getPaddingTop();
	}
}
