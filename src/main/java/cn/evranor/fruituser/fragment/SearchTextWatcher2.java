/*
 * Requests input tips for the address search on every text change; the results go through
 * TipsListener2 to AddressSelectFragment.showTips.
 */
package cn.evranor.fruituser.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import cn.evranor.fruituser.manager.MapHelper;
import cn.evranor.fruituser.manager.PrefStore;

class SearchTextWatcher2 implements TextWatcher {
    final AddressSelectFragment fragment;

    SearchTextWatcher2(AddressSelectFragment addressselectfragment) {
      fragment = addressselectfragment;
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Clearing the box sends no request and leaves the earlier results on screen.
        if(charsequence.length() > 0)
        {
            // Uses the stored location's city code when one exists, and falls back to this fixed
            // code otherwise.
            String city = "021";
            if(PrefStore.getInstance().hasLocation())
                city = PrefStore.getInstance().getLocation().getCityCode();
            MapHelper.requestTips(fragment.getActivity(), charsequence.toString(), city, new TipsListener2(this));
        }
    }

    public void afterTextChanged(Editable editable)
    {
    }
}
