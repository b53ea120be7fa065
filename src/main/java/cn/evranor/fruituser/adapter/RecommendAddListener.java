/*
 * Add listener whose canAdd always returns false and whose onAdded does nothing, so on its own it
 * never lets the number grow.
 */
package cn.evranor.fruituser.adapter;

import cn.evranor.fruituser.widget.AddNumberView;

class RecommendAddListener implements AddNumberView.OnAddNumberListener {
    final RecommendHolder holder;

    RecommendAddListener(RecommendHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean canAdd(int number) {
        return false;
    }

    @Override
    public void onAdded(int number) {
    }
}
