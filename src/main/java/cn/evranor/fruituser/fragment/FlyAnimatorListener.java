/*
 * Animator listener tying one fly view to the HomeMenuFragment that created it; its end handler
 * reaches the activity's point layout through that fragment to detach the view.
 */
package cn.evranor.fruituser.fragment;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

// 加入购物车动画的监听器,在开始时显示,结束时隐藏
class FlyAnimatorListener implements Animator.AnimatorListener {
    final HomeMenuFragment fragment;
    private final TextView flyView;

    FlyAnimatorListener(HomeMenuFragment fragment, TextView flyView) {
        this.fragment = fragment;
        this.flyView = flyView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        flyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        flyView.setVisibility(View.INVISIBLE);
        // animateToCart adds a new view for every animation, so removing it here keeps the point
        // layout from collecting one leftover view per animation.
        fragment.activity.getPointLayout().removeView(flyView);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }
}
