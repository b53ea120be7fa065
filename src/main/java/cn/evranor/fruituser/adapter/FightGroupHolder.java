/*
 * Shows one BannerBean as a single image. createItemView inflates the fight group layout into root
 * and keeps its ImageView. bindData then passes that view, the banner's config image URL and a
 * FightGroupItemImageCallback to the object from SmallImageLoaderHolder's getImageLoader().
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.BannerBean;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.utils.UiUtils;

public class FightGroupHolder extends BaseViewHolder<BannerBean> {

    ImageView image;

    public FightGroupHolder(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public View createItemView(ViewGroup root) {
        View view = UiUtils.inflate(context, R.layout.view_new_home_fightgroup, root);
        image = (ImageView)view.findViewById(R.id.iv_new_home_fightgroup);
        return view;
    }

    @Override
    public void bindData() {
        BannerBean banner = getData();
        // This relies on createItemView having run first, since image is only assigned there.
        SmallImageLoaderHolder.getInstance(context).getImageLoader().a(image, banner.getConfig_image(), new FightGroupItemImageCallback(this));
    }
}
