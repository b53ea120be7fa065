/*
 * Starts the splash exit only from the third page (index 2). Selecting it posts message 101 after
 * 500 ms. Selecting any other page removes a pending 101, so swiping back within that time cancels
 * it.
 */
package cn.evranor.fruituser.ui;

import android.support.v4.view.ViewPager;

class SplashPageChangeListener implements ViewPager.OnPageChangeListener {
    SplashPageChangeListener( SplashActivity activity ){ this.activity = activity; }
    final SplashActivity activity;

    @Override
    public void onPageSelected(int position) {
        if(position == 2) {
            activity.delayHandler.sendEmptyMessageDelayed(101, 500L);
        } else {
            activity.delayHandler.removeMessages(101);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
