/*
 * Shows the group code image. bindData passes codeImage, the bound string and a
 * WxCodeImageListener to the small image loader's a method. That listener's Bitmap override calls
 * setSaveOnLongClick with the bitmap it receives, which installs the long-press save.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.utils.UiUtils;

public class WxGroupCodeHolder extends BaseViewHolder<String> {

    public WxGroupCodeHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public View createItemView(ViewGroup parentView) {
        View view = UiUtils.inflate(context, R.layout.view_wx_groupcode, parentView);
        codeImage = (ImageView) view.findViewById(R.id.iv_wx_group_code);
        return view;
    }

    /**
     * Set in createItemView, so it is null until the item view exists; it is package-private so
     * the image listener can reach it.
     */
    ImageView codeImage;

    @Override
    public void bindData() {
        SmallImageLoaderHolder.getInstance(context).getImageLoader().a(codeImage, getData(), new WxCodeImageListener(this));
    }

    void setSaveOnLongClick(Bitmap bitmap) {
        codeImage.setOnLongClickListener(new WxCodeLongClickListener(this, bitmap));
    }
}
