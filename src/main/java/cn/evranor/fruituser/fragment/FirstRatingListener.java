/*
 * Keeps the first label in step with its bar: every change passes the bar's integer progress, 0 to
 * 5 after setMax, to setRatingLabel with ratingLabel1.
 */
package cn.evranor.fruituser.fragment;

import android.widget.RatingBar;

class FirstRatingListener implements RatingBar.OnRatingBarChangeListener {

    final ShopEvaluateFragment2 fragment;
    
    FirstRatingListener(ShopEvaluateFragment2 fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.fragment.setRatingLabel(this.fragment.ratingLabel1, ratingBar.getProgress());
    }
}
