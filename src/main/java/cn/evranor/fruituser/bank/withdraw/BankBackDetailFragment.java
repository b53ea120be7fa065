/*
 * Shows a paged list of rebate records under a header with the record count and total amount.
 * initPageView requests page 1 through ShopApi with a BackListCallback, which fills the header and
 * builds the list. Further pages are requested from the adapter's getView when the last row is
 * bound, and BackMoreCallback appends them. Both callbacks share items, page and hasMore, and a
 * loading footer is created with the first page, then added and removed around each further
 * request.
 */
package cn.evranor.fruituser.bank.withdraw;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.BankBackNewDetailBean;
import cn.evranor.fruituser.utils.NetworkUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 银行回馈明细
 *
 */
public class BankBackDetailFragment extends BaseFragment {
	/**
	 * Every row loaded so far. The first page's list replaces it and appendPage grows it; the
	 * adapter reads it directly.
	 */
	List<BankBackNewDetailBean> items;
	/**
	 * Page last requested, starting at 1. getView increments it before each further request.
	 */
	int page = 1;
	/**
	 * True when another page may exist, meaning the last page had a nonzero multiple of 20 rows:
	 * 20 or 40 rows set it, while 13 rows or an empty page leave it false.
	 */
	boolean hasMore;
	private BaseAdapter adapter;
	/**
	 * Created by addLoadingFooter, which runs from showFirstPage; showLoadingFooter needs it and
	 * its two child views.
	 */
	private View footerView;
	private ProgressBar progressBar;
	private TextView footerText;
	/**
	 * Text of data.track_count from the first page's reply, shown in the header.
	 */
	private String trackCount;
	private TextView countView;
	private String trackAmount;
	private TextView amountView;
	private ListView listView;
	private View headerView;
	private FrameLayout emptyContainer;
	
	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_backnew, container, false);
		listView = (ListView) view.findViewById(R.id.lv_backnew);
		headerView = UiUtils.inflate(context, R.layout.view_holder_backnew_top, listView);
		countView = (TextView) headerView.findViewById(R.id.tv_backnew_count);
		amountView = (TextView) headerView.findViewById(R.id.tv_back_new_amount);
		emptyContainer = (FrameLayout) view.findViewById(R.id.fl_backnew);
		// Added here, before showFirstPage sets any adapter.
		listView.addHeaderView(headerView);
		return view;
	}

	@Override
	public void initViews() {
		initPageView();
	}
	
	
	@Override
	protected void initPageView() {
		super.initPageView();
		// page is 1 on the first call, so this asks for the first page and hands the reply to
		// BackListCallback.
		ShopApi.getRebateDetail(String.valueOf(page), new BackListCallback(context));
	}

	// 回馈信息回调
	class BackListCallback extends JsonCallback<BankBackNewDetailBean> {
		
		public BackListCallback(Context context) {
			super(context);
		}
		
	    @Override
	    public void parseJson(String json, List<BankBackNewDetailBean> result) {
	    	// Reads data.track_count and data.track_amount for the header, then converts each
	    	// element of data.list into a bean added to result.
	    	JSONObject jsonObject = JSON.parseObject(json).getJSONObject("data");
	    	trackCount = jsonObject.getString("track_count");
	    	trackAmount = jsonObject.getString("track_amount");
	    	JSONArray jsonArray = jsonObject.getJSONArray("list");
    		for (int i = 0; i < jsonArray.size(); ++ i) {
    			result.add(jsonArray.getObject(i, BankBackNewDetailBean.class));
    		}
	    }
	    
	    @Override
	    public void onItemsLoaded(List<BankBackNewDetailBean> items) {
	    	String countText = trackCount + "单";
	    	SpannableString spannable = new SpannableString(countText);
	    	// Colors every character except the last, so for "12单" only "12" is highlighted.
	    	spannable.setSpan(new HighlightSpan(), 0, spannable.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	    	countView.setText(spannable);
	    	amountView.setText(trackAmount + "元");
	    	pageView.showContent();
	    	// On the first load this builds the list; otherwise it appends the same way as
	    	// BackMoreCallback.
	    	if(page==1){
	    		BankBackDetailFragment.this.items = items;
				showFirstPage();
			} else {
				removeLoadingFooter();
				appendPage(items);
			}
	    }
		/**
		 * Removes the footer, then sets the page view state from network availability: 2 when a
		 * network is available, 3 otherwise.
		 */
		@Override
		public void onFinish() {
			removeLoadingFooter();
			if (NetworkUtils.isNetworkAvailable(BankBackDetailFragment.this.context)) {
				pageView.setState(2);
			} else {
				pageView.setState(3);
			}
		}

		/**
		 * Clickable span used only for its drawing: clicks do nothing, and the text paint color is
		 * set to 0xFFFC3342.
		 */
		class HighlightSpan extends ClickableSpan {

			@Override
			public void onClick(View widget) {
				// do nothing
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(0xFFFC3342);
			}
		}
	}
	
	// 回馈信息回调
	class BackMoreCallback extends JsonCallback<BankBackNewDetailBean> {
		
		public BackMoreCallback(Context context) {
			super(context);
		}
		
	    @Override
	    public void parseJson(String json, List<BankBackNewDetailBean> result) {
	    	// Later pages read only data.list; the header totals are not read again.
	    	JSONArray jsonArray = JSON.parseObject(json).getJSONObject("data").getJSONArray("list");
    		for (int i = 0; i < jsonArray.size(); ++ i) {
    			result.add(jsonArray.getObject(i, BankBackNewDetailBean.class));
    		}
	    }
	    
		@Override
		public void onItemsLoaded(List<BankBackNewDetailBean> items) {
			// getView increments page before it creates this callback, so a request from there
			// takes the append branch.
			if (page == 1) {
				loadingDialog.dismiss();
				BankBackDetailFragment.this.items = items;
				showFirstPage();
			} else {
				removeLoadingFooter();
				appendPage(items);
			}
		}

		@Override
		public void onFinish() {
			removeLoadingFooter();
			loadingDialog.dismiss();
		}
	}
	
	/**
	 * Creates the loading footer first. It shows the empty placeholder in emptyContainer when no
	 * rows came back, or sets hasMore from the row count and attaches a new adapter over items.
	 */
	public void showFirstPage() {
		addLoadingFooter();
		if (items.size() == 0){
			emptyContainer.setVisibility(View.VISIBLE);
			View view = UiUtils.inflate(context, R.layout.view_holder_backnew_null, emptyContainer);
			emptyContainer.addView(view);
		} else {
			if (items.size() % 20 == 0) {
				hasMore = true;
			} else {
				hasMore = false;
			}
			adapter = new BackDetailAdapter();
			listView.setAdapter(adapter);
		}
	}

	/**
	 * An empty page leaves items unchanged. Otherwise 20 rows keep hasMore true and 7 rows set it
	 * false before the rows are added and the adapter refreshed.
	 */
	public void appendPage(List<BankBackNewDetailBean> items) {
		if (items.size() != 0) {
			if (items.size() % 20 == 0) {
				hasMore = true;
			} else {
				hasMore = false;
			}
			this.items.addAll(items);
			adapter.notifyDataSetChanged();
		} else {
			// 没有更多数据时停止继续加载
			hasMore = false;
		}
	}
	
	/**
	 * Requires addLoadingFooter to have run first. getView calls this just before it sends the
	 * next request.
	 */
	final void showLoadingFooter() {
		// 显示加载更多footer
		listView.addFooterView(footerView);
		progressBar.setVisibility(View.VISIBLE);
		footerText.setText("正在加载...");
	}
	
	private void removeLoadingFooter() {
		listView.removeFooterView(footerView);
	}
	
	/**
	 * Inflates the footer and keeps its progress bar and text; the footer is attached only by
	 * showLoadingFooter.
	 */
	private void addLoadingFooter() {
		footerView = UiUtils.inflate(getActivity(), R.layout.view_loading_more, listView);
		progressBar = (ProgressBar) footerView.findViewById(R.id.pb_foot_loading);
		footerText = (TextView) footerView.findViewById(R.id.tv_foot_loading);
		
	}
	
	/**
	 * Adapter over the fragment's items list, with positions counted over those rows.
	 */
	class BackDetailAdapter extends BaseAdapter {
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BackDetailViewHolder holder;
			// A new row inflates the layout and keeps its three text views in a holder stored as
			// the tag; a recycled row reads the holder back instead of looking the views up again.
			if (convertView == null) {
				convertView = UiUtils.inflate(getActivity(), R.layout.view_item_backnew_detail, parent);
				holder = new BackDetailViewHolder();
				holder.dateView = (TextView) convertView.findViewById(R.id.tv_item_banknew_date);
				holder.codeView = (TextView) convertView.findViewById(R.id.tv_item_backnew_id);
				holder.amountView = (TextView) convertView.findViewById(R.id.tv_item_backnew_money);
				convertView.setTag(holder);
			} else {
				holder = (BackDetailViewHolder) convertView.getTag();
			}
			BankBackNewDetailBean product = items.get(position);
			holder.dateView.setText(product.getCreate_datetime());
			holder.codeView.setText(product.getCode());
			holder.amountView.setText(product.getAmount());
			// Loads the next page when the last row is bound and more may exist. hasMore is cleared
			// until the reply, so rebinding that row does not send the request again.
			if ((items.size() - 1) == position && hasMore) {
				hasMore = false;
				page++;
				showLoadingFooter();
				ShopApi.getRebateDetail(String.valueOf(page), new BackMoreCallback(context));
			}
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as its id.
			return position;
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}
	}
	
	/**
	 * The three text views of one row, kept as that row view's tag.
	 */
	class BackDetailViewHolder {
		TextView dateView;
		TextView codeView;
		TextView amountView;
	}
}
