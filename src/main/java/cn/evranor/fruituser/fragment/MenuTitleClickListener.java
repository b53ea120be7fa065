/*
 * Set on the all-products tab; each click switches HomeMenuFragment's category layout between
 * VISIBLE and GONE through toggleCategoryMenu.
 */
package cn.evranor.fruituser.fragment;

import android.view.View;

// 点击分类标题之后展开或隐藏全部商品列表
class MenuTitleClickListener implements View.OnClickListener {
    final HomeMenuFragment fragment;

    MenuTitleClickListener(HomeMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.toggleCategoryMenu();
    }
}
