/*
 * Marked deprecated, this BaseTitleFragment subclass returns a null content view and has an empty
 * initContent, so it adds no content of its own.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

@Deprecated
public class DeprecatedFragment extends BaseTitleFragment {
	@Override
	public View createContentView2(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void initContent() {
	}
}
