/*
 * Row adapter for the fixed product grid. Each holder it creates is a SimpleProductHolder built
 * with the fragment's context and homeFragment.
 */
package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.adapter.SimpleProductHolder;

import java.util.List;

class HomeProductsAdapter extends BaseListAdapter<HomeProductBean> {
  final HomeProductsFragment fragment;
  
  HomeProductsAdapter(HomeProductsFragment fragment, List<HomeProductBean> items) {
    super(items);
    this.fragment = fragment;
  }
  
  /**
   * Reads the fragment's fields at holder creation time, so both must be set by then.
   */
  public BaseViewHolder<HomeProductBean> createViewHolder(ViewGroup parent) {
    return new SimpleProductHolder(fragment.context, parent, fragment.homeFragment);
  }
}
