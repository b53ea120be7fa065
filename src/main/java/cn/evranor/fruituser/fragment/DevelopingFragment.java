/*
 * Shows the fragment_developing layout and, when views are initialised, has the host
 * SingleBackActivity apply its theme; it loads no data.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.ui.SingleBackActivity;

public class DevelopingFragment extends BaseFragment {

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_developing, container, false);
		return view;
	}

	@Override
	public void initViews() {
		// The cast assumes the host is a SingleBackActivity; any other host throws
		// ClassCastException.
		SingleBackActivity activity = (SingleBackActivity) getActivity();
		activity.applyTheme();
	}
}
