/*
 * Shows one EvaluateBean as a shop review row with a masked phone number, a rating out of five,
 * the comment text and a round avatar. createItemView inflates the row into root and passes it
 * with this holder to f_2.a. bindData fills those views, then hands the avatar view, the face URL
 * and a ShopEvaluateImageCallback to the object from SmallImageLoaderHolder's getImageLoader().
 * That holder is fetched with the application context rather than the holder's own context.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.EvaluateBean;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class ShopEvaluateHolder extends BaseViewHolder<EvaluateBean> {

    @d(a = R.id.iv_icon_shop_evaluate_item)
    ImageView iconView;

    @d(a = R.id.tv_phone_shop_evaluate_item)
    TextView phoneView;

    @d(a = R.id.rb_shop_evaluate_item)
    RatingBar ratingBar;

    @d(a = R.id.tv_commont_shop_evaluate_item)
    TextView commentView;

    public ShopEvaluateHolder(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public View createItemView(ViewGroup root) {
        View itemView = UiUtils.inflate(context, R.layout.view_item_shop_evaluate, root);
        f_2.a(this, itemView);
        return itemView;
    }

    @Override
    public void bindData() {
        EvaluateBean evaluate = getData();
        // Numbers of eleven or more characters keep the first three and everything from index 7
        // on. For example, "13812345678" becomes "138****5678", and a 12-character number keeps
        // five trailing characters. A null cTel throws NullPointerException here.
        if (evaluate.getcTel().length() >= 11) {
            StringBuffer sb = new StringBuffer();
            sb.append(evaluate.getcTel().subSequence(0, 3)).append("****").append(evaluate.getcTel().subSequence(7, evaluate.getcTel().length()));
            phoneView.setText(sb);
        } else {
            // Shorter numbers keep a third of the characters at each end around asterisks, e.g.
            // "12345" becomes "1****5"; an empty string shows only asterisks.
            StringBuffer sb = new StringBuffer();
            String tel = evaluate.getcTel();
            int keep = tel.length() / 3;
            sb.append(tel, 0, keep).append("****")
                .append(tel, tel.length() - keep, tel.length());
            phoneView.setText(sb);
        }
        ratingBar.setMax(5);
        // comment1 must parse as an int, e.g. "3" sets progress 3 of 5; a non-numeric value makes
        // Integer.valueOf throw.
        ratingBar.setProgress(Integer.valueOf(evaluate.getComment1()));
        commentView.setText(evaluate.getCustomer_comment());
        SmallImageLoaderHolder.getInstance(UiUtils.getAppContext()).getImageLoader().a(iconView, evaluate.getFace(), new ShopEvaluateImageCallback(this));
    }
}
