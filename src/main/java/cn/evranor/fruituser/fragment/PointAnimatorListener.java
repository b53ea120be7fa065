package cn.evranor.fruituser.fragment;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.widget.TextView;

class PointAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final HomeMenuFragment owner;
    private final TextView animatedView;

    PointAnimatorListener(HomeMenuFragment paramHomeMenuFragment, TextView paramTextView) {
        this.owner = paramHomeMenuFragment;
        this.animatedView = paramTextView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
        // The animator must be set up to produce PointF values, or this cast fails.
        PointF localPointF = (PointF) paramValueAnimator.getAnimatedValue();
        // Moves the view to an absolute position, not an offset from where it started.
        this.animatedView.setX(localPointF.x);
        this.animatedView.setY(localPointF.y);
    }
}
