/*
 * Fragment whose createContentView returns null, so it supplies no content view of its own.
 */
package cn.evranor.fruituser.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evranor.fruituser.base.BaseFragment;

public class OrderDetailEvaluateFragment extends BaseFragment {

	@Override
	public View createContentView(LayoutInflater inflater,
			ViewGroup container) {
		return null;
	}

}
