/*
 * Adapter for NapaVoucherFragment's coupon list: BaseListAdapter keeps the NapaVoucherBean items,
 * and each row gets a NapaVoucherHolder created with the fragment's context and the fragment
 * itself, so each row holds a reference back to its owner.
 */
package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.NapaVoucherBean;
import cn.evranor.fruituser.adapter.NapaVoucherHolder;

import java.util.List;

class VoucherAdapter extends BaseListAdapter<NapaVoucherBean> {
	final NapaVoucherFragment owner;

	VoucherAdapter(NapaVoucherFragment owner,
			List<NapaVoucherBean> items) {
		super(items);
		this.owner = owner;
	}

	@Override
	public BaseViewHolder<NapaVoucherBean> createViewHolder(
			ViewGroup parent) {
		NapaVoucherHolder holder = new NapaVoucherHolder(
				this.owner.context, parent, this.owner);
		return holder;
	}
}
