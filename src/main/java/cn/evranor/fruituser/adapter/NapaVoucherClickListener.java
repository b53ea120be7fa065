/*
 * Click listener built for one voucher row that asks the holder's callback fragment to claim that
 * voucher's coupon id, and does nothing when the holder has no callback.
 */
package cn.evranor.fruituser.adapter;

import android.view.View;

import cn.evranor.fruituser.bean.NapaVoucherBean;

class NapaVoucherClickListener implements View.OnClickListener {
    final NapaVoucherHolder holder;
    private final NapaVoucherBean voucher;

    NapaVoucherClickListener(NapaVoucherHolder holder, NapaVoucherBean voucher) {
        this.holder = holder;
        this.voucher = voucher;
    }

    @Override
    public void onClick(View v) {
        if (holder.callback != null) holder.callback.claimVoucher(voucher.getCoupon_id());
    }
}
