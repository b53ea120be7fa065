package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.listener.PositionCallback;

class ItemSelectListener implements PositionCallback {
    final HomeMenuFragment owner;

    ItemSelectListener(HomeMenuFragment paramHomeMenuFragment) {
        this.owner = paramHomeMenuFragment;
    }

    @Override
    public void onPosition(int paramInt) {
        // Forwards the selected position unchanged to the owning fragment.
        this.owner.showCategory(paramInt);
    }
}
