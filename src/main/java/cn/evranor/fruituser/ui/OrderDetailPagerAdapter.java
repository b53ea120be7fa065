package cn.evranor.fruituser.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.fragment.OrderDetailFragment;
import cn.evranor.fruituser.fragment.OrderDetailFragment2;
import cn.evranor.fruituser.utils.UiUtils;

/**
 * Fragment pager adapter whose getItem method supplies the page fragment for a position.
 */
class OrderDetailPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
    OrderDetailPagerAdapter( OrderDetailActivity activity, FragmentManager fm ) {
        super(fm);
        this.activity = activity;
    }
    final OrderDetailActivity activity;

    @Override
    public int getCount() {
        // Must match the cases in getItem and the size of the order_state array.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 1 returns null, so the count must stay at 2.
        BaseFragment fragment = null;
        switch(position) {
            case 0:
                fragment = new OrderDetailFragment();
                break;
            case 1:
                fragment = new OrderDetailFragment2();
                break;
            default:
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // order_state must have at least getCount entries.
        return UiUtils.getStringArray2(R.array.order_state)[position];
    }
}
