/*
 * Supplies one page per product category of HomeMenuFragment2. The page count and tab titles come
 * from its categoryNames. Each page is a new two-column GridView that lists that category's slice
 * of the product list through a ProductGridAdapter. Views are added and removed directly, so each
 * page object is its own view.
 */
package cn.evranor.fruituser.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.utils.UiUtils;

class CategoryPagerAdapter extends PagerAdapter {
    final HomeMenuFragment2 fragment;

    CategoryPagerAdapter(HomeMenuFragment2 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return this.fragment.categoryNames.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView gridView = new GridView(this.fragment.context);
        gridView.setPadding(0, 0, UiUtils.dpToPx(5), 0);
        gridView.setBackgroundResource(R.color.main_gray);
        gridView.setNumColumns(2);
        // The slice is cut with the fragment's category start offsets, so showProducts must build
        // those before the pager asks for any page.
        gridView.setAdapter(new ProductGridAdapter(this, this.fragment.getProductsOfCategory(position)));
        container.addView(gridView);
        return gridView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.fragment.categoryNames[position];
    }

    @Override
    public int getItemPosition(Object object) {
        // Always recreate pages when the data set changes
        return -2;
    }
}
