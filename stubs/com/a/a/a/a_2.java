package com.a.a.a;

/**
 * Stand-in for Android-PullToRefresh's ILoadingLayout, under the obfuscated name the app calls:
 * the texts the pull header shows while pulled, once pulled far enough to release, and while
 * refreshing.
 */
public interface a_2 {

	void setPullLabel(CharSequence label);

	void setReleaseLabel(CharSequence label);

	void setRefreshingLabel(CharSequence label);
}
