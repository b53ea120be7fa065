/*
 * Shows a formatted count in a text view inside a clickable frame, for a holder whose bound data
 * is a string. createItemView must run first, because it sets the views that bindData,
 * setClickCallback, showCount and playAnimation use. Clicks reach clickCallback through
 * CarClickListener.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.listener.ActionCallback;
import cn.evranor.fruituser.utils.UiUtils;

public class CarCountHolder extends BaseViewHolder<String> {

    private TextView carContentText;
    private FrameLayout carLayout;
    /**
     * Package-private so CarClickListener can read it at click time; it may stay null.
     */
    ActionCallback clickCallback;

    public CarCountHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public View createItemView(ViewGroup parentView) {
        View view = UiUtils.inflate(context, R.layout.view_new_car_view, null);
        carLayout = (FrameLayout) view.findViewById(R.id.fl_car);
        carContentText = (TextView) view.findViewById(R.id.tv_car_content);
        return view;
    }

    @Override
    public void bindData() {
        carContentText.setText(UiUtils.getFormattedString(R.string.myinfo_coucher_count, getData()));
    }

    public void setClickCallback(ActionCallback callback) {
        clickCallback = callback;
        carLayout.setOnClickListener(new CarClickListener(this));
    }

    public void showCount(String number) {
        // Parsed as a double, then truncated toward zero, so "3.7" shows 3 and "-2.5" shows -2; a
        // non-numeric string throws NumberFormatException.
        int count = (int) Double.valueOf(number).doubleValue();
        carContentText.setText(UiUtils.getFormattedString(R.string.myinfo_coucher_count, String.valueOf(count)));
    }

    public void playAnimation() {
        // Scales from 60% to full size around the view's own centre (type 1 is
        // Animation.RELATIVE_TO_SELF) over 500 ms.
        ScaleAnimation animation = new ScaleAnimation(0.6F, 1F, 0.6F, 1F, 1, 0.5F, 1, 0.5F);
        animation.setDuration(500L);
        carContentText.setAnimation(animation);
        animation.startNow();
    }

}
