/*
 * Sizes the indicator line of a HomeMenuSlideHolder after layout: on each global layout it stores
 * the width of the first icon's parent as lineWidth, then sets the line's layout width to that
 * value and its height to 2 dp.
 */
package cn.evranor.fruituser.adapter;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.evranor.fruituser.utils.UiUtils;

/**
 * 监听控件的宽度，以此作为菜单下方指示线的长度
 */
class LineWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final HomeMenuSlideHolder holder;
    LineWidthListener (HomeMenuSlideHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onGlobalLayout() {
        ViewGroup.LayoutParams params = holder.indicatorLine.getLayoutParams();
        holder.lineWidth = ((ViewGroup)holder.menuIcon1.getParent()).getWidth();
        // The line's existing LayoutParams object is edited in place; no new params object is set
        // on the view.
        params.width = holder.lineWidth;
        params.height = UiUtils.dpToPx(2);
    }

}
