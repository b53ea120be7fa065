/*
 * List adapter over the search result products. The item list goes to BaseListAdapter, and each
 * row's view holder is a SearchHolder given the activity's context, the parent view and the search
 * activity itself.
 */
package cn.evranor.fruituser.ui;

import android.view.ViewGroup;

import cn.evranor.fruituser.adapter.SearchHolder;
import cn.evranor.fruituser.base.BaseListAdapter;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.HomeProductBean;

import java.util.List;

class SearchResultAdapter extends BaseListAdapter<HomeProductBean> {
    SearchResultAdapter( SearchActivity activity, List< HomeProductBean > items ) {
        super(items);
        this.activity = activity;
    }
    final SearchActivity activity;

    @Override
    public BaseViewHolder< HomeProductBean > createViewHolder(ViewGroup parent) {
        return new SearchHolder( activity.context, parent, activity );
    }
}
