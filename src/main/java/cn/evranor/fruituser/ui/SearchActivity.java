/*
 * Shows the product search screen. On start it lists up to three saved search keys, and a tap on
 * one sends a shop search whose JSON reply SearchResultCallback parses into HomeProductBean items.
 * showResults copies the shared cart's quantity onto each found item that is already in the cart,
 * recomputes totalPrice from the whole cart and fills the list. totalPrice is rebuilt by
 * updateTotalPrice and increased by addPrice. Leaving through the back button or the back key goes
 * through exitSearch.
 */
package cn.evranor.fruituser.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.adapter.CarCountHolder;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.base.BaseActivity;
import cn.evranor.fruituser.bean.HomeProductBean;
import cn.evranor.fruituser.bean.SearchThreeBean;
import cn.evranor.fruituser.fragment.HomeFragment;
import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.manager.ShopCartHolder;
import cn.evranor.fruituser.utils.BroadcastUtils;
import cn.evranor.fruituser.utils.DeviceUtils;
import cn.evranor.fruituser.utils.MathUtils;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.widget.PageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 搜索界面
 */
 public class SearchActivity extends BaseActivity {

    @com.b.a.h.a.d(a=R.id.iv_search_back)
    ImageView backButton;
    @com.b.a.h.a.d(a=R.id.et_search_text)
    EditText searchText;
    @com.b.a.h.a.d(a=R.id.fl_search_shopcar)
    FrameLayout shopcarLayout;
    @com.b.a.h.a.d(a=R.id.pv_search_pageview)
    PageView pageView;
    @com.b.a.h.a.d(a=R.id.lv_search_product)
    ListView productList;
    @com.b.a.h.a.d(a=R.id.ll_search_record_layout)
    LinearLayout recordLayout;
    @com.b.a.h.a.d(a=R.id.tv_search_key1)
    TextView key1View;
    @com.b.a.h.a.d(a=R.id.tv_search_key2)
    TextView key2View;
    @com.b.a.h.a.d(a=R.id.tv_search_key3)
    TextView key3View;
    @com.b.a.h.a.d(a=R.id.tv_search_no_record)
    TextView noRecordView;
    @com.b.a.h.a.d(a=R.id.tv_search_clear_record)
    TextView clearRecordView;
    /**
     * Cart summary bar placed inside shopcarLayout: showCount displays the total and playAnimation
     * runs after addPrice. It is null until initView, and showResults and addPrice use it without
     * a null check.
     */
    private CarCountHolder priceBar;
    /**
     * Cart total shown in priceBar. updateTotalPrice resets and rebuilds it, and addPrice adds to
     * it.
     */
    private double totalPrice=0d;
    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        priceBar = new CarCountHolder(context,shopcarLayout);
        shopcarLayout.addView(priceBar.getItemView());
        priceBar.setClickCallback(new SearchFinishListener(this));
        loadSearchRecords();
        searchText.setOnTouchListener(new SearchTouchListener(this));
        backButton.setOnClickListener(new ExitClickListener(this));
    }

    /**
     * Shows the history panel and fills it from the stored SearchThreeBean. With no record, only
     * the no-record label is shown. Otherwise getNumber decides how many key views get text and a
     * listener, and every listener searches the text of its own view.
     */
    final void loadSearchRecords(){
        recordLayout.setVisibility(View.VISIBLE);
        SearchThreeBean threeBean = PrefStore.getInstance().getSearchHistory();
        if(threeBean==null){
            noRecordView.setVisibility(View.VISIBLE);
            clearRecordView.setVisibility(View.GONE);
            key1View.setVisibility(View.GONE);
            key2View.setVisibility(View.GONE);
            key3View.setVisibility(View.GONE);
        }else{
            // With a count of 2, key3View keeps whatever visibility it already had. A count
            // outside 1 to 3 fills no key view but still shows the clear button below.
            switch (threeBean.getNumber()) {
                case 3:
                    key1View.setVisibility(View.VISIBLE);
                    key1View.setText(threeBean.getKey1());
                    key1View.setOnClickListener(new TripleKeyOneClickListener(this));
                    key2View.setVisibility(View.VISIBLE);
                    key2View.setText(threeBean.getKey2());
                    key2View.setOnClickListener(new TripleKeyTwoClickListener(this));
                    key3View.setVisibility(View.VISIBLE);
                    key3View.setText(threeBean.getKey3());
                    key3View.setOnClickListener(new TripleKeyThreeClickListener(this));
                    break;
                case 2:
                    key1View.setVisibility(View.VISIBLE);
                    key1View.setText(threeBean.getKey1());
                    key1View.setOnClickListener(new DoubleKeyOneClickListener(this));
                    key2View.setVisibility(View.VISIBLE);
                    key2View.setText(threeBean.getKey2());
                    key2View.setOnClickListener(new DoubleKeyTwoClickListener(this));
                    break;
                case 1:
                    key1View.setVisibility(View.VISIBLE);
                    key1View.setText(threeBean.getKey1());
                    key1View.setOnClickListener(new SingleKeyOneClickListener(this));
                    break;
                default:
                    break;
            }
            // Reached for any non-null record, even one whose count matched no case.
            noRecordView.setVisibility(View.GONE);
            clearRecordView.setVisibility(View.VISIBLE);
            clearRecordView.setOnClickListener(new SearchClearClickListener(this));
        }

    }

    @Override
    public void initData() {
        searchText.setOnEditorActionListener(new SearchEditorActionListener(this));
    }
    /**
     * 显示搜索返回的结果
     * @param items
     */
    private void showResults(final List<HomeProductBean> items){
        // An empty reply only shows a message in pageView; the list, the price bar and totalPrice
        // are left untouched.
        if(items.size()==0){
            pageView.showMessage("\u6ca1\u6709\u641c\u7d22\u5230\u5546\u54c1");
        }else{
            for(HomeProductBean bean:items){
                // contains and indexOf rely on HomeProductBean equality. For a match, the result
                // item takes the cart item's quantity, for example 3, and is then passed to
                // putProduct.
                if(ShopCartHolder.getCart().getProducts().contains(bean)){
                    bean.setNumber(ShopCartHolder.getCart().getProducts().get(ShopCartHolder.getCart().getProducts().indexOf(bean)).getNumber());
                    ShopCartHolder.getCart().putProduct(bean);
                }

            }
            // The total is rebuilt from the whole cart rather than from these results, priced as
            // the other screens price it.
            updateTotalPrice();
            priceBar.showCount(String.valueOf(totalPrice));
            shopcarLayout.setVisibility(View.VISIBLE);
            pageView.showContent();
            SearchResultAdapter adapter = new SearchResultAdapter(this,items);
            productList.setAdapter(adapter);
        }
    }
    /**
     * 更新底部购物车中显示的商品总价 totalPrice
     */
    private void updateTotalPrice(){
        // Starts from zero on every call, so repeated calls do not count any item twice.
        totalPrice=0d;
        for(HomeProductBean bean:ShopCartHolder.getCart().getProducts()){
            // The promote type is parsed as an int, so a non-numeric value throws
            // NumberFormatException and stops the whole total.
            int promoteType=Integer.valueOf(bean.getPromote_type());
            // 与加入时相同的计价: 第二件半价, 抢购按抢购价
            if(promoteType==1&&bean.getNumber()>=2){
                // Type 1 with at least two items costs number times unit price minus half of one
                // unit price: 3 at 10.0 gives 30.0 − 5.0 = 25.0. A single type-1 item falls
                // through to the plain branch and costs 10.0.
                totalPrice=MathUtils.add2(MathUtils.subtract2(MathUtils.multiplyStrings(String.valueOf(bean.getNumber()),bean.getUnit_price()),Double.valueOf(bean.getUnit_price())/2),totalPrice);
            }else if(promoteType==2){
                // Type 2 ignores the unit price: 2 items at a time price of 8.0 add 16.0.
                totalPrice=MathUtils.add2(MathUtils.multiplyStrings(String.valueOf(bean.getNumber()),bean.getTime_price()),totalPrice);
            }else{
                // Every other type, and type 1 with fewer than two items, is number times unit
                // price.
                totalPrice=MathUtils.add2(MathUtils.multiplyStrings(String.valueOf(bean.getNumber()),bean.getUnit_price()),totalPrice);
            }
        }
        priceBar.showCount(String.valueOf(totalPrice));
    }
    /**
     * 添加商品时
     * @param p
     */
    public void addPrice(double p){
        // Only adds the caller's amount to the current total without rereading the cart. The next
        // updateTotalPrice replaces this sum with a fresh one.
        totalPrice=MathUtils.add2(totalPrice,p);
        priceBar.showCount(String.valueOf(totalPrice));
        refreshPriceBar();
    }
    /**
     * Plays the bar animation only once initView has created priceBar.
     */
    public void refreshPriceBar(){
        if(priceBar!=null){
            priceBar.playAnimation();
        }
    }


    /**
     * An inner class, so its overrides can reach this activity's showResults and pageView. Each
     * search creates a fresh instance.
     */
    class SearchResultCallback extends JsonCallback<HomeProductBean>{

        public SearchResultCallback(Context context) {
            super(context);
        }

        @Override
        public void parseJson(String happyResult, List<HomeProductBean> into) {
            // Reads the data.list array from the reply and appends each element, in order and
            // converted to HomeProductBean, to into.
            JSONObject result = JSON.parseObject(happyResult);
            JSONObject data = result.getJSONObject("data");
            JSONArray list = data.getJSONArray("list");
            for(int i=0;i<list.size();i++){
                into.add(list.getObject(i,HomeProductBean.class));
            }
        }

        @Override
        public void onItemsLoaded(List<HomeProductBean> items) {
            showResults(items);

        }
        @Override
        public void onFinish() {
            // The page state depends only on whether the network is available, not on whether the
            // search found items.
            if(NetworkUtils.isNetworkAvailable(SearchActivity.this.context)){
                SearchActivity.this.pageView.setState(2);
            }else{
                SearchActivity.this.pageView.setState(3);
            }
        }
    }

    /**
     * 退出搜索界面
     */
    final void exitSearch(){
        // The keyboard is hidden through backButton's window before finish. The refresh broadcast
        // to HomeFragment goes out only when the cart's selected flag is set.
        DeviceUtils.hideKeyboard(context, backButton);
        finish();
        if(ShopCartHolder.getCart().selected){
            BroadcastUtils.sendBroadcastAction(context,HomeFragment.REFRESH_CART_ACTION);
        }
    }

    /**
     * 拦截返回键,退出搜索界面
     */
     @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
     	// The back key goes through exitSearch and returns true, so the superclass's back handling
     	// does not also run. Other keys go to the superclass.
     	switch (keyCode) {
     		case KeyEvent.KEYCODE_BACK:
                exitSearch();
     			return true;
     	}
		return super.onKeyDown(keyCode, event);
	}
}
