/*
 * Records the first visible row before opening an order's detail page, so the list can return
 * there when a refresh broadcast reloads it.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.evranor.fruituser.bean.OrderBean;
import cn.evranor.fruituser.utils.ActivityLauncher;

class OrderItemClickListener2 implements AdapterView.OnItemClickListener {
		final MyOrderContentFragment myOrderContentFragment;

    OrderItemClickListener2(MyOrderContentFragment fragment) {
		myOrderContentFragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		myOrderContentFragment.savedScrollPosition = myOrderContentFragment.orderList.getFirstVisiblePosition();
        // The clicked OrderBean is read from the parent AdapterView at the clicked position, and
        // its oId and shop name are passed to the detail launch.
        ActivityLauncher.startOrderDetail(
        		myOrderContentFragment.context,
				((OrderBean) parent.getItemAtPosition(position)).getoId(),
				((OrderBean) parent.getItemAtPosition(position)).getShopName()
		);
	}

}
