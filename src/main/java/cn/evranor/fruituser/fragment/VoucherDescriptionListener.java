/*
 * Item-click handler for browse mode in VoucherFragment: it looks up the clicked voucher in the
 * same list given to the adapter, so positions match, and has the fragment show its description.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.evranor.fruituser.bean.VoucherBean;

import java.util.List;

class VoucherDescriptionListener implements AdapterView.OnItemClickListener {
	final VoucherFragment fragment;
	private final List vouchers;

	VoucherDescriptionListener(VoucherFragment voucherFragment, List items) {
		fragment = voucherFragment;
		vouchers = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VoucherBean voucher = (VoucherBean) vouchers.get(position);
		fragment.showDescription(voucher);
	}
}
