package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.NapaVoucherBean;
import cn.evranor.fruituser.adapter.NapaVoucherHolder;

import java.util.List;

class VoucherAdapter extends BaseListAdapter<NapaVoucherBean> {
	final NapaVoucherFragment owner;

	VoucherAdapter(NapaVoucherFragment paramNapaVoucherFragment,
			List<NapaVoucherBean> paramList) {
		super(paramList);
		this.owner = paramNapaVoucherFragment;
	}

	@Override
	public BaseViewHolder<NapaVoucherBean> createViewHolder(
			ViewGroup paramViewGroup) {
		// The fragment is passed to each row so a row can call claimVoucher.
		NapaVoucherHolder localNapaVoucherHolder = new NapaVoucherHolder(
				this.owner.context, paramViewGroup, this.owner);
		return localNapaVoucherHolder;
	}
}
