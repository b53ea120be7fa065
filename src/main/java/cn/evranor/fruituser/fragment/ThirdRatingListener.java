/*
 * Works like the first-rating listener for the third bar: each change sends that bar's progress to
 * setRatingLabel with ratingLabel3.
 */
package cn.evranor.fruituser.fragment;

import android.widget.RatingBar;

class ThirdRatingListener implements RatingBar.OnRatingBarChangeListener {
    final ShopEvaluateFragment2 fragment;
    ThirdRatingListener(ShopEvaluateFragment2 fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        this.fragment.setRatingLabel(this.fragment.ratingLabel3, ratingBar.getProgress());
    }
}
