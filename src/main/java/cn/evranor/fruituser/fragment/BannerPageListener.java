/*
 * Handles taps on HomeFragment's banner pager. It looks up the tapped banner by position and
 * checks its link. For one link it broadcasts to the main activity to select page 1; for any other
 * link it opens a web page.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.bean.AdvertBean;
import cn.evranor.fruituser.api.ApiConstants;
import cn.evranor.fruituser.ui.NewMainActivity;
import cn.evranor.fruituser.utils.ActivityLauncher;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.widget.MyViewPager;

class BannerPageListener implements MyViewPager.OnPageClickListener {
    final HomeFragment fragment;

    BannerPageListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageClick(int position) {
        String link = ((AdvertBean)this.fragment.banners.getBanners().get(position)).getLink();
        if(ApiConstants.GROUP_INDEX_PATH.equals(link)) {
            BroadcastUtils.sendBroadcastWithExtra(this.fragment.context, NewMainActivity.SELECT_PAGE_ACTION, NewMainActivity.PAGE_INDEX_KEY, 1);
        } else {
            // Other links are treated as paths on a fixed host, and the banner title becomes the
            // page title.
            ActivityLauncher.startWebPage(this.fragment.getActivity(), ((AdvertBean)this.fragment.banners.getBanners().get(position)).getTitle(), String.format("http://app.shop.example%s", new Object[]{((AdvertBean)this.fragment.banners.getBanners().get(position)).getLink()}), true);
        }

    }
}
