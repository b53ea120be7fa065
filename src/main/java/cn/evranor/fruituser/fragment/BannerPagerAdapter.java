/*
 * Pages HomeFragment's banner list in a ViewPager, one stretched ImageView per banner. The picture
 * for each page comes from the shared small-image loader, and a BannerImageListener decides what
 * the view shows. Pages are added to and removed from the container directly, so each page object
 * is its own view, which isViewFromObject relies on.
 */
package cn.evranor.fruituser.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.evranor.fruituser.bean.AdvertBean;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;

class BannerPagerAdapter extends PagerAdapter {
    final HomeFragment fragment;

    BannerPagerAdapter(HomeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // Reads the live banner list each time, so the banners must be loaded before this adapter is
        // attached to a pager.
        return this.fragment.banners.getBanners().size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(this.fragment.getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Position indexes the live banner list, so the list must still hold that entry when the
        // pager creates the page.
        SmallImageLoaderHolder.getInstance(this.fragment.getActivity()).getImageLoader().a(imageView, ((AdvertBean)this.fragment.banners.getBanners().get(position)).getImage(), new BannerImageListener(this, imageView));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
