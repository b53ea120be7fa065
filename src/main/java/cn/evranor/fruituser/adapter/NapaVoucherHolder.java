/*
 * Row holder for a claimable voucher. bindData writes the minimum amount, discount and active
 * days, then styles the row by whether the bean already carries a customer coupon id. Without one,
 * the row uses the highlighted drawables and colors, and its go area becomes clickable with a
 * NapaVoucherClickListener that reports to the NapaVoucherFragment passed at construction. With
 * one, the row turns gray and the go area stops taking clicks.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.NapaVoucherBean;
import cn.evranor.fruituser.fragment.NapaVoucherFragment;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class NapaVoucherHolder extends BaseViewHolder<NapaVoucherBean> {
    @d(a = R.id.ll_item_voucher_bg)
    LinearLayout bgLayout;

    @d(a = R.id.tv_item_voucher_detail)
    TextView detailText;
    @d(a = R.id.tv_item_voucher_count)
    TextView countText;
    @d(a = R.id.tv_item_voucher_valailable)
    TextView availableText;

    @d(a = R.id.ll_item_voucher_napa_has)
    LinearLayout hasLayout;
    @d(a = R.id.tv_item_voucher_napa_no)
    TextView noText;

    @d(a = R.id.tv_item_voucher_napa_unit)
    TextView unitText;
    @d(a = R.id.rl_item_voucher_napa_go)
    RelativeLayout goLayout;
    @d(a = R.id.tv_item_voucher_napa_shop)
    TextView shopText;

    /**
     * Package-visible so NapaVoucherClickListener can read it at click time; if it is null, clicks
     * do nothing.
     */
    NapaVoucherFragment callback;

    public NapaVoucherHolder(Context context, ViewGroup root, NapaVoucherFragment callback) {
        super(context, root);
        this.callback = callback;
    }

    @Override
    public View createItemView(ViewGroup root) {
        View view = UiUtils.inflate(context, R.layout.view_item_napa_voucher, root);
        f_2.a(this, view);
        return view;
    }

    @Override
    public void bindData() {
        NapaVoucherBean bean = getData();
        detailText.setText(UiUtils.getFormattedString(R.string.myinfo_coucher_detail,
                bean.getAmount_min(), bean.getDiscount()));
        countText.setText(bean.getDiscount());
        availableText.setText(UiUtils.getFormattedString(R.string.home_napa_voucher_valid,
                bean.getActive_days()));
        // A null or empty customer_coupon_id marks the voucher as not yet held. Both branches set
        // the same background, visibility, clickability and color properties, so a row bound again
        // never keeps the other state's look.
        if (TextUtils.isEmpty(bean.getCustomer_coupon_id())) {
            bgLayout.setBackgroundResource(R.drawable.voucher_napa_select);
            hasLayout.setVisibility(View.VISIBLE);
            noText.setVisibility(View.INVISIBLE);
            goLayout.setClickable(true);
            // A new listener is made on every bind, so it captures the current bean rather than
            // one from an earlier binding.
            goLayout.setOnClickListener(new NapaVoucherClickListener(this, bean));
            unitText.setTextColor(UiUtils.getColorStateListById(R.color.voucher_napa));
            countText.setTextColor(UiUtils.getColorStateListById(R.color.voucher_napa));
            shopText.setTextColor(UiUtils.getColorStateListById(R.color.voucher_napa));
            shopText.setBackgroundResource(R.drawable.new_voucher_selected_shop);
        } else {
            bgLayout.setBackgroundResource(R.drawable.voucher_napa_unselect);
            hasLayout.setVisibility(View.INVISIBLE);
            noText.setVisibility(View.VISIBLE);
            goLayout.setClickable(false);
            unitText.setTextColor(UiUtils.getColorStateListById(R.color.voucher_napa_gray));
            countText.setTextColor(UiUtils.getColorStateListById(R.color.voucher_napa_gray));
            shopText.setTextColor(UiUtils.getColorStateListById(R.color.voucher_napa_gray));
            shopText.setBackgroundResource(R.drawable.new_voucher_unselected_shop);
        }
    }
}
