/*
 * Handles a tap on a search result row. The AddressBean at that position becomes the saved
 * location, a home reload is broadcast and the screen closes.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.evranor.fruituser.bean.AddressBean;
import cn.evranor.fruituser.bean.LocationBean;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.DeviceUtils;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final LocationFragment fragment;

	ItemClickListener(LocationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> listview, View view, int position, long id) {
		DeviceUtils.hideKeyboard(fragment.context, view);

		// The cast holds because initAdapter sets an AddressAdapter over AddressBean items on this
		// list.
		AddressBean addressBean = (AddressBean) listview.getItemAtPosition(position);
		// Unlike the saved-address path, the fourth LocationBean argument here is the tip's
		// address text rather than the town.
		PrefStore.getInstance().saveLocation(new LocationBean(addressBean.getAddX(), addressBean.getAddY(),
				addressBean.getCity(), addressBean.getAddress(), addressBean.getProvince(), addressBean.getCity()));
		BroadcastUtils.sendBroadcastAction(fragment.context, HomeFragment.RELOAD_ACTION);
		fragment.getActivity().finish();
	}
}
