/*
 * Pager adapter that shows one ImageView per drawable id in imageIds. The page count is the array
 * length, so an empty array gives no pages.
 */
package cn.evranor.fruituser.ui;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class SplashPagerAdapter extends PagerAdapter {
    final SplashActivity activity;
    private final int[] imageIds;

    SplashPagerAdapter( SplashActivity activity, int[] imageIds ){
        this.activity = activity;
        this.imageIds = imageIds;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity.context);
        imageView.setBackgroundResource(imageIds[position]);
        // The ImageView itself is the page key: isViewFromObject matches it by identity, and
        // destroyItem removes it from the container.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }
}
