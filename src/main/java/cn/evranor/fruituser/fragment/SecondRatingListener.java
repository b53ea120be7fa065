/*
 * Works like the first-rating listener for the second bar: each change sends that bar's progress
 * to setRatingLabel with ratingLabel2.
 */
package cn.evranor.fruituser.fragment;

import android.widget.RatingBar;

class SecondRatingListener implements RatingBar.OnRatingBarChangeListener {
    final ShopEvaluateFragment2 fragment;
    SecondRatingListener(ShopEvaluateFragment2 fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.fragment.setRatingLabel(this.fragment.ratingLabel2, ratingBar.getProgress());
    }
}
