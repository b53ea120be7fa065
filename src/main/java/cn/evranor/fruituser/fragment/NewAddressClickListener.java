/*
 * Handles the list screen's right-hand button by opening the address form without arguments, so
 * AddressEditFragment starts empty with delete hidden.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.utils.ActivityLauncher;

class NewAddressClickListener implements View.OnClickListener {
    final MyAddressFragment fragment;

    NewAddressClickListener(MyAddressFragment myaddressfragment) {
      fragment = myaddressfragment;
    }

    public void onClick(View view)
    {
        ActivityLauncher.startSingleBack(fragment.getActivity(), PageRoute.MY_ADDRESS_NEW, null);
    }
}
