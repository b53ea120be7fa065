/*
 * Renders a voucher card from a VoucherBean. use_flag and the end date choose the status text and
 * a focus or no-focus background. The discount, minimum amount and online note are filled on every
 * bind, whatever the flag.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.VoucherBean;
import cn.evranor.fruituser.utils.DateUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class VoucherHolder2 extends BaseViewHolder<VoucherBean> {

    @d(a = R.id.tv_item_voucher_count)
    TextView countText;
    @d(a = R.id.tv_item_voucher_detail)
    TextView detailText;
    @d(a = R.id.tv_item_voucher_valailable)
    TextView availableText;
    @d(a = R.id.tv_item_voucher_online)
    TextView onlineText;
    @d(a = R.id.ll_item_voucher_bg)
    LinearLayout background;
    @d(a = R.id.tv_item_voucher_napa_go)
    TextView napaGoText;
    @d(a = R.id.tv_item_voucher_napa)
    TextView napaText;

    public VoucherHolder2(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public View createItemView(ViewGroup parentView) {
        View view = UiUtils.inflate(context, R.layout.view_item_voucher, parentView);
        f_2.a(this, view);
        return view;
    }

    @Override
    public void bindData() {

        VoucherBean bean = getData();
        // use_flag must be an integer string, or Integer.valueOf throws NumberFormatException.
        int flag = Integer.valueOf(bean.getUse_flag());

        if (flag == 0) {
            // When DateUtils.isAfterDate(now, end_datetime) returns true, the voucher gets the
            // hard-coded expired label and the voucher_nofocus background. Otherwise it shows its
            // start and end dates on voucher_focus.
            if (DateUtils.isAfterDate(DateUtils.getCurrentTimeMillis(), bean.getEnd_datetime())) {
                availableText.setText("已过期");
                background.setBackgroundResource(R.drawable.voucher_nofocus);
            } else {
                if (!TextUtils.isEmpty(bean.getsId())) {
                    availableText.setText(UiUtils.getFormattedString(R.string.myinfo_coucher_valiable, bean.getStart_datetime(), bean.getEnd_datetime()));
                    background.setBackgroundResource(R.drawable.voucher_focus);
                } else {
                    availableText.setText(UiUtils.getFormattedString(R.string.myinfo_coucher_valiable, bean.getStart_datetime(), bean.getEnd_datetime()));
                    background.setBackgroundResource(R.drawable.voucher_focus);
                }
            }
        } else if (flag == 1) {
            // Flag 1 shows the hard-coded used label with the no-focus background.
            availableText.setText("已使用");
            background.setBackgroundResource(R.drawable.voucher_nofocus);
        }
        // Any flag other than 0 or 1 leaves availableText and background as an earlier bind set
        // them. These three lines run for every flag.
        countText.setText(UiUtils.getFormattedString(R.string.myinfo_coucher_count, bean.getDiscount()));
        // The detail string is formatted with amount_min before discount.
        detailText.setText(UiUtils.getFormattedString(R.string.myinfo_coucher_detail, bean.getAmount_min(), bean.getDiscount()));
        onlineText.setText(UiUtils.getString2(R.string.myinfo_coucher_online));
    }
}
