/*
 * Sends each non-empty change of LocationFragment's search text to MapHelper as an input-tips
 * request, scoped to the saved location's city code. Results flow through TipsListener to
 * onTipsReceived.
 */
package cn.evranor.fruituser.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import cn.evranor.fruituser.manager.MapHelper;
import cn.evranor.fruituser.manager.PrefStore;

class SearchTextWatcher implements TextWatcher {

	final LocationFragment fragment;

	SearchTextWatcher(LocationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Clearing the field sends no request, so the previous results stay listed.
		if (s.length() > 0) {
			// Without a saved location, a fixed default city code is used.
			String cityCode = PrefStore.getInstance().hasLocation() ? PrefStore
					.getInstance().getLocation().getCityCode() : "021";
			MapHelper.requestTips(fragment.getActivity(), s.toString(),
					cityCode, new TipsListener(this));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
