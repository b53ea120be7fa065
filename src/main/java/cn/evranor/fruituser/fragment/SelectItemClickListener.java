/*
 * Sends the tapped search result back to the edit form through returnAddress, which broadcasts the
 * result and closes the picker.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.evranor.fruituser.bean.AddressBean;

class SelectItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final AddressSelectFragment fragment;

    SelectItemClickListener(AddressSelectFragment addressselectfragment) {
      fragment = addressselectfragment;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        // The item is read from the adapter by position, so it is the AddressBean that
        // GeocodeListener2 built.
        AddressBean address = (AddressBean)adapterview.getItemAtPosition(i);
        fragment.returnAddress(address);
    }
}
