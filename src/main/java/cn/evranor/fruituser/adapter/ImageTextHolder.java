/*
 * Inflates a row with an image on the left and a text view, and shows the bound string as the
 * text. Callers set the image separately by resource id. f_2.a receives the holder and the
 * inflated view.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class ImageTextHolder extends BaseViewHolder<String> {

    @d(a = R.id.iv_textview)
    ImageView image;
    @d(a = R.id.tv_textview)
    TextView text;

    public ImageTextHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public View createItemView(ViewGroup parentView) {

        View view = UiUtils.inflate(context, R.layout.view_textview_left_image, parentView);
        f_2.a(this, view);
        return view;

    }

    @Override
    public void bindData() {
        text.setText(getData());
    }

    /**
     * Call this only after createItemView, which produces the view that holds the image.
     */
    public void setImage(int imageId) {
        image.setImageResource(imageId);
    }
}
