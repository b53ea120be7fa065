package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.listener.IntCallback;

class ItemSelectListener implements IntCallback {
    final HomeMenuFragment owner;

    ItemSelectListener(HomeMenuFragment paramHomeMenuFragment) {
        this.owner = paramHomeMenuFragment;
    }

    @Override
    public void onValue(int paramInt) {
        // Forwards the selected position unchanged to the owning fragment.
        this.owner.showCategory(paramInt);
    }
}
