/*
 * List adapter for shop evaluations. Each row holder is a ShopEvaluateHolder built with the
 * fragment's context, and the list it shows comes from its caller.
 */
package cn.evranor.fruituser.fragment;

import android.view.ViewGroup;

import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.EvaluateBean;
import cn.evranor.fruituser.adapter.ShopEvaluateHolder;

import java.util.List;

class EvaluateAdapter extends BaseListAdapter<EvaluateBean> {
  final ShopEvaluateFragment fragment;
  
  EvaluateAdapter(ShopEvaluateFragment fragment, List<EvaluateBean> items) {
    super(items);
    this.fragment = fragment;
  }
  
  public BaseViewHolder<EvaluateBean> createViewHolder(ViewGroup parent) {
    // Holders need only the context; nothing else from the fragment is handed on.
    return new ShopEvaluateHolder(fragment.context, parent);
  }
}
