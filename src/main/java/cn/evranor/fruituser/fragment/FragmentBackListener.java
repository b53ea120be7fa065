/*
 * Back handler installed by PanicBuyingFragment: when the shared cart's selected flag is set, it
 * broadcasts HomeFragment.REFRESH_CART_ACTION through the fragment's context; otherwise going back
 * sends nothing.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.ui.SingleBackActivity;
import cn.evranor.fruituser.utils.BroadcastUtils;

class FragmentBackListener implements SingleBackActivity.BackListener
{
    final PanicBuyingFragment fragment;

    @Override
    public void onBack()
    {
        if (ShopCartHolder.getCart().selected)// 有修改
        {
            BroadcastUtils.sendBroadcastAction(fragment.context, HomeFragment.REFRESH_CART_ACTION);
        }
    }

    FragmentBackListener(PanicBuyingFragment fragment)
    {
        this.fragment = fragment;
    }
}
