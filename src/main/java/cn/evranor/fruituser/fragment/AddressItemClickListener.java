/*
 * In selection mode, a tap on a saved-address row broadcasts the row's position on
 * ACTION_MY_ADDRESS and closes the address list.
 */
package cn.evranor.fruituser.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AddressItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MyAddressFragment fragment;

    AddressItemClickListener(MyAddressFragment myaddressfragment) {
      fragment = myaddressfragment;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        Intent intent = new Intent();
        intent.setAction(MyAddressFragment.ACTION_MY_ADDRESS);
        // Only the position goes out, under KEY_INDEX, not the AddressBean itself.
        intent.putExtra(MyAddressFragment.KEY_INDEX, i);
        fragment.getActivity().sendBroadcast(intent);
        fragment.getActivity().finish();
    }
}
