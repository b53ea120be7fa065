/*
 * Opens the address edit page for the address held by the holder this listener was built with,
 * passing that address in a Bundle to the PageRoute.MY_ADDRESS_NEW page.
 */
package cn.evranor.fruituser.adapter;

import android.os.Bundle;
import android.view.View;

import cn.evranor.fruituser.constant.PageRoute;
import cn.evranor.fruituser.fragment.AddressEditFragment;
import cn.evranor.fruituser.utils.ActivityLauncher;

class AddressClickListener implements View.OnClickListener {

    final AddressItemHolder holder;

    AddressClickListener(AddressItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Bundle bn = new Bundle();
        // getData() is read at click time, so a holder rebound to another address sends the new
        // one.
        bn.putSerializable(AddressEditFragment.KEY_ADDRESS_BUNDLE, holder.getData());
        ActivityLauncher.startSingleBack(holder.context, PageRoute.MY_ADDRESS_NEW, bn);
    }
}
