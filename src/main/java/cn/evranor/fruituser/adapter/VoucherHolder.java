/*
 * Row holder for a user's voucher. bindData picks the row's look from use_flag and, for unused
 * vouchers, from whether the end time has passed, then sets the discount, the minimum-amount
 * detail and the online label. Expired and used vouchers get the gray drawables and colors with a
 * fixed status text. Unused vouchers still in date get the highlighted look and a validity text
 * built from the day count between start and end.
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

public class VoucherHolder extends BaseViewHolder<VoucherBean> {

    @d(a = R.id.ll_item_voucher_bg)
    LinearLayout bgLayout;
    @d(a = R.id.tv_item_voucher_detail)
    TextView detailText;
    @d(a = R.id.tv_item_voucher_valailable)
    TextView availableText;
    @d(a = R.id.tv_item_voucher_online)
    TextView onlineText;
    @d(a = R.id.tv_item_voucher_count)
    TextView countText;
    @d(a = R.id.tv_item_voucher_napa_unit)
    TextView unitText;
    @d(a = R.id.tv_item_voucher_napa)
    TextView shopText;

    public VoucherHolder(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public View createItemView(ViewGroup root) {
        View view = UiUtils.inflate(context, R.layout.view_item_new_voucher, root);
        f_2.a(this, view);
        return view;
    }

    @Override
    public void bindData() {
        VoucherBean bean = getData();

        // Integer.valueOf throws on a null or non-numeric use_flag. Values other than 0 and 1
        // leave the background, colors and status text as they were, and only the common texts
        // below are set.
        int use_flag = Integer.valueOf(bean.getUse_flag());
        if (use_flag == 0) {// 未使用
            // The comparison uses the current time on each bind, so a row's look can change
            // between binds without any change to the bean.
            if (DateUtils.isAfterDate(DateUtils.getCurrentTimeMillis(), bean.getEnd_datetime())) {
                availableText.setText("已过期");
                bgLayout.setBackgroundResource(R.drawable.new_voucher_unselected);
                countText.setTextColor(UiUtils.getColorStateListById(R.color.voucher_napa_gray));
                unitText.setTextColor(UiUtils.getColorStateListById(R.color.voucher_napa_gray));
                shopText.setTextColor(UiUtils.getColorStateListById(R.color.voucher_napa_gray));
                shopText.setBackgroundResource(R.drawable.new_voucher_unselected_shop);
            } else if (!TextUtils.isEmpty(bean.getsId())) {
                // The day count runs from start to end, not from now to end, so it stays the same
                // as the voucher ages.
                availableText.setText(UiUtils.getFormattedString(R.string.home_napa_voucher_valid,
                        DateUtils.daysBetween(bean.getStart_datetime(), bean.getEnd_datetime())));
                bgLayout.setBackgroundResource(R.drawable.new_voucher_selected);
                countText.setTextColor(UiUtils.getColorStateListById(R.color.voucher_napa));
                unitText.setTextColor(UiUtils.getColorStateListById(R.color.voucher_napa));
                shopText.setTextColor(UiUtils.getColorStateListById(R.color.voucher_napa));
                shopText.setBackgroundResource(R.drawable.new_voucher_selected_shop);
            } else {
                availableText.setText(UiUtils.getFormattedString(R.string.home_napa_voucher_valid,
                        DateUtils.daysBetween(bean.getStart_datetime(), bean.getEnd_datetime())));
                bgLayout.setBackgroundResource(R.drawable.new_voucher_selected);
                countText.setTextColor(UiUtils.getColorStateListById(R.color.voucher_napa));
                unitText.setTextColor(UiUtils.getColorStateListById(R.color.voucher_napa));
                shopText.setTextColor(UiUtils.getColorStateListById(R.color.voucher_napa));
                shopText.setBackgroundResource(R.drawable.new_voucher_selected_shop);
            }
        } else if (use_flag == 1) {// 已使用
            availableText.setText("已使用");
            bgLayout.setBackgroundResource(R.drawable.new_voucher_unselected);
            countText.setTextColor(UiUtils.getColorStateListById(R.color.voucher_napa_gray));
            unitText.setTextColor(UiUtils.getColorStateListById(R.color.voucher_napa_gray));
            shopText.setTextColor(UiUtils.getColorStateListById(R.color.voucher_napa_gray));
            shopText.setBackgroundResource(R.drawable.new_voucher_unselected_shop);
        }

        // These lines run for every use_flag value, after the styling above.
        countText.setText(bean.getDiscount());
        detailText.setText(UiUtils.getFormattedString(R.string.myinfo_coucher_detail,
                bean.getAmount_min(), bean.getDiscount()));
        onlineText.setText(UiUtils.getString2(R.string.myinfo_coucher_online));
    }
}
