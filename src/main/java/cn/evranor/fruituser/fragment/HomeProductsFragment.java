/*
 * Shows a fixed product list, passed to the constructor, in a grid, or an empty layout when the
 * list is null or empty. createContentView finds the grid and empty layout; initViews then decides
 * which one to show and attaches the adapter.
 */
package cn.evranor.fruituser.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.AllGridView;

import java.util.List;

@Deprecated
public class HomeProductsFragment extends BaseFragment {
  private BaseListAdapter<HomeProductBean> adapter;
  
  private AllGridView gridView;
  
  private List<HomeProductBean> products;
  
  private RelativeLayout emptyLayout;
  
  HomeFragment homeFragment;
  
  public HomeProductsFragment(List<HomeProductBean> products, HomeFragment homeFragment) {
    this.products = products;
    this.homeFragment = homeFragment;
  }
  
  /**
   * A null or empty list shows the empty layout and attaches no adapter. Otherwise a new adapter
   * is attached on every call.
   */
  private void showProducts() {
    if (products == null || products.size() == 0) {
      emptyLayout.setVisibility(View.VISIBLE);
      gridView.setVisibility(View.GONE);
      return;
    } 
    emptyLayout.setVisibility(View.GONE);
    gridView.setVisibility(View.VISIBLE);
    adapter = new HomeProductsAdapter(this, products);
    gridView.setAdapter(adapter);
  }
  
  public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = UiUtils.inflate(context, R.layout.view_home_new_sub_products, container);
    gridView = (AllGridView)view.findViewById(R.id.agv_home_prodcut);
    emptyLayout = (RelativeLayout)view.findViewById(R.id.rl_home_product_null);
    return view;
  }
  
  public void initViews() {
    showProducts();
  }
  
  /**
   * Does nothing until showProducts has attached an adapter.
   */
  public void refreshAdapter() {
    if (adapter != null)
      adapter.notifyDataSetChanged();
  }
}
