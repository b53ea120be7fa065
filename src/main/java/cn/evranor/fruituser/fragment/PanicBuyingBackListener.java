/*
 * Click handler for the cart count view in PanicBuyingFragment's action bar: when the shared cart
 * count is above zero it starts the shop cart screen and finishes the current activity, otherwise
 * the click is ignored.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.listener.ActionCallback;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.utils.ActivityLauncher;

// 点击购物车时,有商品才跳转
class PanicBuyingBackListener implements ActionCallback
{
    final PanicBuyingFragment fragment;

    @Override
    public void onAction()
    {
        if (ShopCartHolder.getCart().count > 0)
        {
            ActivityLauncher.startShopCar(fragment.context, 3);
            fragment.getActivity().finish();
        }
    }

    PanicBuyingBackListener(PanicBuyingFragment fragment)
    {
        this.fragment = fragment;
    }
}
