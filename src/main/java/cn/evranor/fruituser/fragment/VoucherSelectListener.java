/*
 * Item-click handler for selection mode in VoucherFragment: a usable voucher's discount and
 * customer coupon id are broadcast under VoucherFragment's action and extra keys, then the host
 * activity finishes.
 */
package cn.evranor.fruituser.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.evranor.fruituser.bean.VoucherBean;
import cn.evranor.fruituser.utils.DateUtils;

import java.util.List;

class VoucherSelectListener implements AdapterView.OnItemClickListener {
	final VoucherFragment fragment;
	private final List vouchers;

	VoucherSelectListener(VoucherFragment voucherFragment, List items) {
		fragment = voucherFragment;
		vouchers = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VoucherBean voucher = (VoucherBean) vouchers.get(position);
		// Ignores the click when use_flag is not 0 or when DateUtils.isAfterDate(now,
		// end_datetime) is true; for example, use_flag "1" is ignored. Integer.valueOf throws on a
		// non-numeric flag.
		if (Integer.valueOf(voucher.getUse_flag()) != 0 || DateUtils.isAfterDate(DateUtils.getCurrentTimeMillis(), voucher.getEnd_datetime())) {
			return;
		}
		Intent intent = new Intent();
		intent.setAction(VoucherFragment.broadcastAction);
		intent.putExtra(VoucherFragment.discountExtraKey, voucher.getDiscount());
		intent.putExtra(VoucherFragment.couponIdExtraKey, voucher.getCustomer_coupon_id());
		// The extras use VoucherFragment's static keys, so a receiver must read them with the same
		// constants.
		fragment.getActivity().sendBroadcast(intent);
		fragment.getActivity().finish();
	}
}
