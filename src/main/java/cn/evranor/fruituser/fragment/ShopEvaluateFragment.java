/*
 * Loads and lists a shop's evaluations. initViews takes the shop id from the global bundle, sets
 * the page view to state 0 and requests the list with an EvaluateCallback. The callback parses the
 * reply and hands the items to showEvaluates, which shows a header and the list or, for an empty
 * list, state 1. When a request ends, the callback picks state 2 or 3 by network availability.
 * Clicking the page view repeats the request through ShopEvaluateRetryClickListener.
 */
package cn.evranor.fruituser.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.EvaluateBean;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.b.a.f_2;

import java.util.List;

public class ShopEvaluateFragment extends BaseFragment {
    /**
     * Inner class, so it updates this fragment's pageView and evaluates fields directly.
     */
    class EvaluateCallback extends JsonCallback<EvaluateBean> {

        public EvaluateCallback(Context context) {
            super(context);
        }

        /**
         * Picks the page state after a request ends: 2 when a network is available, 3 when it is
         * not.
         */
        public void onFinish() {
            if(NetworkUtils.isNetworkAvailable((Context) ShopEvaluateFragment.this.context)) {
                ShopEvaluateFragment.this.pageView.setState(2);
            }
            else {
                ShopEvaluateFragment.this.pageView.setState(3);
            }
        }

        public void onItemsLoaded(List<EvaluateBean> evaluates) {
            ShopEvaluateFragment.this.pageView.showContent();
            // Stores the list before showEvaluates reads it.
            ShopEvaluateFragment.this.evaluates = evaluates;
            ShopEvaluateFragment.this.showEvaluates();
        }

        @Override
		public void parseJson(String json, List<EvaluateBean> items) {
        	// Expects JSON of the shape {"data":{"list":[...]}} and appends each entry as an
        	// EvaluateBean, in order.
        	JSONArray jsonArray = JSON.parseObject(json).getJSONObject("data").getJSONArray("list");
        	for(int i=0;i<jsonArray.size();i++){
        		EvaluateBean evaluateBean = jsonArray.getObject(i, EvaluateBean.class);
        		items.add(evaluateBean);
        	}
		}
    }

    @com.b.a.h.a.d(a = R.id.lv_shop_evaluate)
    ListView listView;
    private List<EvaluateBean> evaluates;
    /**
     * Read in initViews and reused by the retry listener for later requests.
     */
    String shopId;

    public ShopEvaluateFragment() {
        super();
    }

    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_shop_evaluate, container, false);
        f_2.a(this, v);
        // A zero divider height removes the gaps between rows.
        this.listView.setDividerHeight(0);
        return v;
    }

    public void initViews() {
        // The shop id comes from the global bundle, not from fragment arguments.
        this.shopId = BaseApplication.getGlobalBundle().getString("shopidkey");
        this.pageView.setState(0);
        this.pageView.setOnClickListener(new ShopEvaluateRetryClickListener(this));
        ShopApi.getShopEvaluation(this.shopId, new EvaluateCallback(this.context));
    }

    /**
     * An empty list sets state 1 and attaches no adapter. Otherwise a header with the shop's start
     * price from the global bundle goes above the rows.
     */
    private void showEvaluates() {
        this.pageView.showContent();
        if(this.evaluates.size() == 0) {
            this.pageView.setState(1);
        }
        else {
            View v = UiUtils.inflate(this.context, R.layout.view_shop_comment, this.listView);
            ((TextView) v.findViewById(R.id.tv_shop_start_price)).setText(BaseApplication.getGlobalBundle().getString("shopstartprice"));
            // The header is added before setAdapter, which older ListView versions require.
            this.listView.addHeaderView(v);
            this.listView.setAdapter(new EvaluateAdapter(this, this.evaluates));
        }
    }
}
