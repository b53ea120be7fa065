/*
 * Handles results for a GroupBuyingHolder's image. The Bitmap override fits the bitmap to the
 * image's width and gives the image a white background. The Drawable override sets the default
 * product drawable as its background.
 */
package cn.evranor.fruituser.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.utils.ImageUtils;

import com.b.a.a.a.a_2;
import com.b.a.a.a.b;
import com.b.a.a.c_2;

class GroupImageListener extends a_2<View> {

    final GroupBuyingHolder holder;


    GroupImageListener(GroupBuyingHolder groupBuyingHolder) {
        holder = groupBuyingHolder;
    }

    @Override
    public void a(View view, String s, Bitmap bitmap, c_2 loadedFrom, b b1) {
        // The holder's context must be an Activity, or this cast throws ClassCastException.
        ImageUtils.fitImageToWidth((Activity) holder.context, holder.image, bitmap);
        holder.image.setBackgroundResource(R.color.white);
    }

    @Override
    public void a(View view, String s, Drawable drawable) {
        holder.image.setBackgroundResource(R.drawable.ic_product_default);
    }
}
