/*
 * Shows the group-buying rule page by inflating a fixed layout; it sends no requests, sets no
 * fields and handles no clicks.
 */
package cn.evranor.fruituser.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;

public class FightGroupsRuleDetailFragment extends BaseFragment {

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container) {
		View fragmentView = inflater.inflate(R.layout.fragment_groups_rule_detail, container, false);
		return fragmentView;
	}
}
