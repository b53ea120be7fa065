/*
 * Moves a TextView along an animation's path by copying each animated PointF into the view's x and
 * y.
 */
package cn.evranor.fruituser.fragment;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.widget.TextView;

class FlyAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final TextView textView;
  
  FlyAnimatorUpdateListener(HomeMenuFragment2 fragment, TextView textView) {
    this.textView = textView;
  }
  
  public void onAnimationUpdate(ValueAnimator animation) {
    // The animator must produce PointF values, or this cast throws ClassCastException.
    PointF point = (PointF)animation.getAnimatedValue();
    textView.setX(point.x);
    textView.setY(point.y);
  }
}
