/*
 * Shows the flying TextView when its animation starts. When the animation ends, it hides the view
 * and removes it from the activity's point layout, so each flight's temporary view is discarded.
 */
package cn.evranor.fruituser.fragment;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

class FlyAnimatorListener2 implements Animator.AnimatorListener {
  final HomeMenuFragment2 fragment;
  
  private final TextView textView;
  
  FlyAnimatorListener2(HomeMenuFragment2 fragment, TextView textView) {
    this.fragment = fragment;
    this.textView = textView;
  }
  
  public void onAnimationCancel(Animator animation) {}
  
  /**
   * Animator.cancel() also calls onAnimationEnd, so a cancelled flight is cleaned up here too.
   */
  public void onAnimationEnd(Animator animation) {
    textView.setVisibility(4);
    fragment.activity.getPointLayout().removeView(textView);
  }
  
  public void onAnimationRepeat(Animator animation) {}
  
  public void onAnimationStart(Animator animation) {
    textView.setVisibility(View.VISIBLE);
  }
}
