/*
 * Shows the products of one category at a time in a grid, switching to an empty layout when that
 * category has none. It takes the category list from its constructor. createContentView finds the
 * grid and empty layout, and initViews must run after it because it fills a fresh list from the
 * first category. selectCategory then swaps the list contents for another category and asks the
 * adapter to redraw.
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
import cn.evranor.fruituser.bean.Home2RootProduct;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.utils.UiUtils;
import cn.evranor.fruituser.widget.AllGridView;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryFragment extends BaseFragment
{
    private BaseListAdapter<HomeProductBean> adapter;
    private RelativeLayout emptyLayout;
    /**
     * One list object is kept for every category; selectCategory clears and refills it in place
     * rather than replacing it.
     */
    private List<HomeProductBean> products;
    private List<Home2RootProduct> rootProducts;
    private AllGridView gridView;
    HomeFragment homeFragment;

    public HomeCategoryFragment(List<Home2RootProduct> rootProducts, HomeFragment homeFragment)
    {
        super();
        this.rootProducts = rootProducts;
        this.homeFragment = homeFragment;
    }
    /**
     * Fills from the first category, so rootProducts needs at least one entry. An adapter is
     * created only when that first category has products.
     */
    private void showProducts() {
        this.products.addAll(this.rootProducts.get(0).getProducts());
        if((this.products == null) || (this.products.size() == 0)) {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.gridView.setVisibility(View.GONE);
        }
        else {
            this.emptyLayout.setVisibility(View.GONE);
            this.gridView.setVisibility(View.VISIBLE);
            this.adapter = new CategoryProductsAdapter(this, this.products);
            this.gridView.setAdapter(this.adapter);
        }
    }

    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = UiUtils.inflate(this.context, R.layout.view_home_new_sub_products, container);
        this.gridView = (AllGridView) view.findViewById(R.id.agv_home_prodcut);
        this.emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_home_product_null);
        return view;
    }

    /**
     * Creates the list before showProducts adds to it; both views must already exist from
     * createContentView.
     */
    public void initViews() {
        this.products = new ArrayList<>();
        this.showProducts();
    }

    /**
     * Does nothing until showProducts has attached an adapter.
     */
    public void refreshAdapter() {
        if(this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Before initViews the list is null, so only refreshAdapter runs, which does nothing without
     * an adapter. The index must be valid for rootProducts, and the new category's size picks the
     * grid or the empty layout.
     */
    public void selectCategory(int index) {
        if(this.products != null) {
            this.products.clear();
            this.products.addAll(this.rootProducts.get(index).getProducts());
            if((this.products == null) || (this.products.size() == 0)) {
                this.emptyLayout.setVisibility(View.VISIBLE);
                this.gridView.setVisibility(View.GONE);
            }
            else {
                this.emptyLayout.setVisibility(View.GONE);
                this.gridView.setVisibility(View.VISIBLE);
            }
        }

        this.refreshAdapter();
    }
}
