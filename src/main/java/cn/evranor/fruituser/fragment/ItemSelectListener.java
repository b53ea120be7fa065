/*
 * Position callback for HomeMenuFragment that passes each reported position unchanged to the
 * fragment's showCategory.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.listener.PositionCallback;

class ItemSelectListener implements PositionCallback {
    final HomeMenuFragment owner;

    ItemSelectListener(HomeMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPosition(int position) {
        this.owner.showCategory(position);
    }
}
