/*
 * Opens the search screen through the host activity when the icon in the title bar's back slot is
 * tapped.
 */
package cn.evranor.fruituser.fragment;

import android.content.Intent;
import android.view.View;

import cn.evranor.fruituser.ui.SearchActivity;

class SearchClickListener implements View.OnClickListener {
	final HomeFragment fragment;

	SearchClickListener(HomeFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(fragment.context, SearchActivity.class);
		fragment.getActivity().startActivity(intent);
	}
}
