/*
 * Adapter for the voucher list: each row is created as a VoucherHolder built with the owning
 * VoucherFragment's context and the parent view group.
 */
package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.adapter.VoucherHolder;
import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.VoucherBean;

import java.util.List;

class VoucherAdapter2 extends BaseListAdapter<VoucherBean> {
	final VoucherFragment fragment;

	/**
	 * A raw List; VoucherFragment passes its parsed vouchers.
	 */
	VoucherAdapter2(VoucherFragment voucherFragment, List list) {
		super(list);
		fragment = voucherFragment;
	}

	@Override
	public BaseViewHolder<VoucherBean> createViewHolder(ViewGroup parent) {
		return new VoucherHolder(fragment.context, parent);
	}
}
