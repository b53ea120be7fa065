/*
 * Shows one HomeCommentBean as a shop comment row: product name, masked phone, star rating, time
 * and comment text. createItemView inflates the row without a parent and passes it with this
 * holder to f_2.a. bindData uses the annotated view fields, so it has to run after createItemView.
 * A phone number of 3 to 6 characters ends in asterisks, e.g. "12345" becomes "123****", because
 * StringBuilder.replace stops at the string's end.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.HomeCommentBean;
import cn.evranor.fruituser.utils.DateUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class HomeCommentHolder extends BaseViewHolder<HomeCommentBean> {

    @d(a = R.id.tv_comment_name)
    TextView nameView;

    @d(a = R.id.tv_comment_phone)
    TextView phoneView;

    @d(a = R.id.rb_comment_comment)
    RatingBar ratingBar;

    @d(a = R.id.tv_comment_time)
    TextView timeView;

    @d(a = R.id.tv_comment_content)
    TextView contentView;

    public HomeCommentHolder(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public View createItemView(ViewGroup root) {
        View itemView = UiUtils.inflate(context, R.layout.view_item_shop_comment, null);
        f_2.a(this, itemView);
        return itemView;
    }

    @Override
    public void bindData() {
        HomeCommentBean comment = getData();
        // A null or empty product name hides the name view. Otherwise the view is made visible
        // again before its text is set, so the state is set in both cases.
        if (TextUtils.isEmpty(comment.getProduct_name())) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(comment.getProduct_name());
        }
        // Replaces characters 3 to 6 with asterisks, e.g. "13812345678" becomes "138****5678". A
        // number shorter than 3 characters is shown as it is.
        phoneView.setText(comment.getcTel().length() < 3 ? comment.getcTel() : new StringBuilder(comment.getcTel()).replace(3, 7, "****"));
        // The rating has five steps. comment1 must be a decimal integer string, e.g. "4" sets
        // progress 4 of 5; a non-numeric value makes Integer.valueOf throw NumberFormatException.
        ratingBar.setMax(5);
        ratingBar.setProgress(Integer.valueOf(comment.getComment1()));
        // time holds seconds, scaled to milliseconds before formatting, e.g. "1000" becomes
        // 1000000; a non-numeric string makes Long.valueOf throw.
        timeView.setText(DateUtils.formatDate(Long.valueOf(comment.getTime()).longValue() * 1000L));
        contentView.setText(comment.getCustomer_comment());
    }
}
