/*
 * Supplies the two pages of the group order detail screen; each page is a fragment built for the
 * activity's orderId, and its tab title comes from the activity's tabTitles array.
 */
package cn.evranor.fruituser.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.fragment.GroupOrderDetailOneFragment;
import cn.evranor.fruituser.fragment.GroupOrderDetailTwoFragment;

class GroupOrderPagerAdapter extends FragmentPagerAdapter {
    GroupOrderPagerAdapter( GroupOrderDetailActivity activity, FragmentManager fm ) {
        super( fm ); this.activity = activity;
    }
    final GroupOrderDetailActivity activity;

    @Override
    public int getCount() {
        // Must agree with the cases in getItem and with the length of tabTitles, which
        // getPageTitle indexes directly.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        switch(position) {
            case 0:
                // orderId is read only when a page's fragment is built, because
                // FragmentPagerAdapter reuses a fragment its FragmentManager already holds.
                fragment = new GroupOrderDetailOneFragment(activity.orderId);
                break;
            case 1:
                fragment = new GroupOrderDetailTwoFragment(activity.orderId);
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }
}
