/*
 * Handles results for the group-code image. The Bitmap override shows the bitmap and enables
 * long-press saving of that same bitmap. The Drawable override does nothing, so no long-press
 * listener is set.
 */
package cn.evranor.fruituser.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.b.a.a.a.a_2;
import com.b.a.a.a.b;
import com.b.a.a.c_2;

class WxCodeImageListener extends a_2<View> {

    final WxGroupCodeHolder holder;

    WxCodeImageListener(WxGroupCodeHolder wxGroupCodeHolder) {
        holder = wxGroupCodeHolder;
    }

    @Override
    public void a(View view, String s, Bitmap bitmap, c_2 loadedFrom, b b1) {
        holder.codeImage.setImageBitmap(bitmap);
        holder.setSaveOnLongClick(bitmap);
    }

    @Override
    public void a(View view, String s, Drawable drawable) {

    }
}
