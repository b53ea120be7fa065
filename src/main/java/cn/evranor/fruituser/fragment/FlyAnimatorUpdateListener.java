package cn.evranor.fruituser.fragment;

import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.widget.TextView;

/**
 * Moves a text view along the animated path; each frame's value must be a PointF or the cast
 * fails.
 */
class FlyAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final TextView textView;
  
  FlyAnimatorUpdateListener(HomeMenuFragment2 paramHomeMenuFragment2, TextView paramTextView) {
    textView = paramTextView;
  }
  
  public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
    PointF localPointF = (PointF)paramValueAnimator.getAnimatedValue();
    // Absolute x and y are set, so the view follows the evaluator's coordinates directly.
    textView.setX(localPointF.x);
    textView.setY(localPointF.y);
  }
}
