/*
 * Animation update listener that moves a TextView to each animated point. The animator's values
 * must be PointF, or the cast throws, and setX and setY place the view's top-left corner there on
 * every frame.
 */
package cn.evranor.fruituser.fragment;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.widget.TextView;

class PointAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final HomeMenuFragment owner;
    private final TextView animatedView;

    PointAnimatorListener(HomeMenuFragment owner, TextView animatedView) {
        this.owner = owner;
        this.animatedView = animatedView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        PointF point = (PointF) animation.getAnimatedValue();
        this.animatedView.setX(point.x);
        this.animatedView.setY(point.y);
    }
}
