/*
 * Shows the user's fund summary and a paged list of rebate and withdrawal records. initViews fills
 * the three amounts from the account in the global bundle and requests page 1, and the callback
 * then stores the list and builds a TransDetailAdapter. The adapter asks for more pages when its
 * last row is drawn, and appendRecords adds them. hasMore, pageIndex and records are shared with
 * the adapter, and a page of exactly 20 items is taken to mean that more may follow.
 */
package cn.evranor.fruituser.bank.withdraw;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.base.BaseFragment;
import cn.evranor.fruituser.bean.BankAccounInfoBean;
import cn.evranor.fruituser.bean.BankApplyTransDetailBean;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.b.a.f_2;

import java.util.List;

/**
 * 资金流水（提现流水）
 */
public class TransDetailFragment extends BaseFragment {

	@com.b.a.h.a.d(a = R.id.tv_getcash_record_existing)
    TextView existingAmountText; //现有金额

	@com.b.a.h.a.d(a = R.id.tv_getcash_record_has)
    TextView hasApplyText; //已提现

	@com.b.a.h.a.d(a = R.id.tv_getcash_record_able)
    TextView couldApplyText; //可提现

	@com.b.a.h.a.d(a = R.id.lv_getcash_recorde_listview)
    ListView recordListView;

	/**
	 * Made visible only when the first page comes back empty.
	 */
	@com.b.a.h.a.d(a = R.id.tv_getcash_recorde_no_data)
    TextView emptyText;

	/**
	 * 是否还有更多数据
	 */
	boolean hasMore;

	/**
	 * 当前页码，从第一页开始
	 */
	int pageIndex = 1;

	/**
	 * 数据列表
	 */
	List<BankApplyTransDetailBean> records;

	/**
	 * 列表适配器
	 */
	private BaseAdapter recordAdapter;

	/**
	 * 加载更多视图
	 */
	private View loadingFooter;

	/**
	 * Set by initLoadingFooter from the footer layout; showLoadingFooter uses it, so refreshList
	 * must have run first.
	 */
	private ProgressBar loadingProgress;

	private TextView loadingText;


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(
                R.layout.fragment_bank_transdetail, container, false);
        f_2.a(this, root);
		return root;
	}

	/**
	 * Does nothing at all unless the global bundle holds the account key, so no records are
	 * requested without it.
	 */
	@Override
	public void initViews() {
		// 请求数据
		if (BaseApplication.getGlobalBundle().containsKey(MyBankManagerFragment.KEY_BANK_ACCOUNT)) {
			BankAccounInfoBean accounInfo = BaseApplication
					.getGlobalBundle().getParcelable(MyBankManagerFragment.KEY_BANK_ACCOUNT);
			if (accounInfo != null) {
				// A null existing amount is shown as 0; has_apply and could_apply are formatted
				// exactly as given.
				if (accounInfo.getExisting() != null) {
					existingAmountText.setText(UiUtils.getFormattedString(
							R.string.product_price,
							accounInfo.getExisting()));
				} else {
					existingAmountText.setText(UiUtils.getFormattedString(
							R.string.product_price, "0"));
				}
				hasApplyText.setText(UiUtils.getFormattedString(
						R.string.product_price, accounInfo.getHas_apply()));
				couldApplyText.setText(UiUtils.getFormattedString(
						R.string.product_price, accounInfo.getCould_apply()));
			}
			loadingDialog.show();
			// pageIndex is still 1 here, which makes the callback replace records rather than
			// append to them.
			ShopApi.getAccountDetail(String.valueOf(pageIndex),
					new FirstPageCallback(context));
		}
	}

	/**
	 * 更新列表视图
	 */
	public void refreshList() {
		// The footer is built before anything else, so that later showLoadingFooter and
		// removeLoadingFooter calls have views to work on.
		initLoadingFooter();
		// An empty first page shows the empty text and sets no adapter, leaving hasMore false.
		if (records.size() == 0) {
			// 显示空视图
			showEmptyView();
		} else {
			// A full page means more may exist: 20 or 40 records set hasMore, while 35 clears it.
			if (records.size() % 20 == 0) {
				hasMore = true;
			} else {
				hasMore = false;
			}

			// A new adapter is made each time, and it reads records from this fragment.
			recordAdapter = new TransDetailAdapter(this);
			recordListView.setAdapter(recordAdapter);
		}
	}

	/**
	 * 添加列表数据并刷新
	 * 
	 * @param list
	 */
	public void appendRecords(List<BankApplyTransDetailBean> list) {
		// An empty page ends paging. Otherwise a short page of, say, 7 items clears hasMore and a
		// full page of 20 keeps it set, and the rows are appended either way.
		if (list.size() != 0) {
			if (list.size() % 20 == 0) {
				hasMore = true;
			} else {
				hasMore = false;
			}
			records.addAll(list);
			// recordAdapter must already exist here; refreshList set it when the first page was
			// not empty.
			recordAdapter.notifyDataSetChanged();
		} else {
			hasMore = false;
		}
	}

    /**
     * 显示持续加载进度
     */
    final void showLoadingFooter() {
        // Adds the footer to the list on every call; removeLoadingFooter takes it off again when
        // the page answers.
        recordListView.addFooterView(loadingFooter);
        loadingProgress.setVisibility(View.VISIBLE);
        loadingText.setText("正在加载...");
    }

	/**
	 * 去掉加载进度
	 */
	private void removeLoadingFooter() {
		recordListView.removeFooterView(loadingFooter);
	}

	/**
	 * 显示没有数据
	 */
	private void showEmptyView() {
		emptyText.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化持续加载
	 */
	private void initLoadingFooter() {
		// The footer is inflated again on every refreshList, replacing the earlier one.
		loadingFooter = UiUtils.inflate(getActivity(),
                R.layout.view_loading_more, recordListView);
		loadingProgress = (ProgressBar) loadingFooter
				.findViewById(R.id.pb_foot_loading);
		loadingText = (TextView) loadingFooter
				.findViewById(R.id.tv_foot_loading);
	}

	/*************** Callback ****************/
	/**
	 * 第一页CallBack
	 * 
	 */
	private class FirstPageCallback extends
			JsonCallback<BankApplyTransDetailBean> {

		public FirstPageCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String jsonString,
				List<BankApplyTransDetailBean> result) {
			// Expects data.list in the response and maps each entry to a BankApplyTransDetailBean
			// with fastjson.
			JSONObject json = JSON.parseObject(jsonString);
            JSONArray items = json.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < items.size(); i++) {
                BankApplyTransDetailBean item = items.getObject(i,
                        BankApplyTransDetailBean.class);
                result.add(item);
            }
		}

		@Override
		public void onItemsLoaded(List<BankApplyTransDetailBean> items) {
			// pageIndex decides the path: on page 1 the list replaces records and the adapter is
			// built; later pages drop the footer and are appended.
			if (pageIndex == 1) {
				loadingDialog.dismiss();
				records = items;
				refreshList();
			} else {
				removeLoadingFooter();
				appendRecords(items);
			}
		}

		@Override
		public void onFinish() {
			// Clears both the footer and the loading dialog, matching what onItemsLoaded does on
			// either path.
			removeLoadingFooter();
			loadingDialog.dismiss();
		}

	}

	/**
	 * 获取提现记录CallBack
	 * 
	 */
	class NextPageCallback extends JsonCallback<BankApplyTransDetailBean> {

		/**
		 * Callback for later pages, created by TransDetailAdapter through transFragment.new. It
		 * cannot be private because that separate class refers to it, and it does the same work as
		 * FirstPageCallback.
		 */
		public NextPageCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String jsonString,
				List<BankApplyTransDetailBean> result) {
			JSONObject json = JSON.parseObject(jsonString);
            JSONArray items = json.getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < items.size(); i++) {
                BankApplyTransDetailBean item = items.getObject(i,
                        BankApplyTransDetailBean.class);
                result.add(item);
            }
		}

		@Override
		public void onItemsLoaded(List<BankApplyTransDetailBean> items) {
			// Same branch as in FirstPageCallback; the adapter raised pageIndex above 1 before
			// asking, so the append path is taken.
			if (pageIndex == 1) {
				loadingDialog.dismiss();
				records = items;
				refreshList();
			} else {
				removeLoadingFooter();
				appendRecords(items);
			}
		}

		@Override
		public void onFinish() {
			removeLoadingFooter();
			loadingDialog.dismiss();
		}

	}

	/**
	 * Per-row cache of the four text views, stored in the row's tag; it is non-static, so the
	 * adapter creates it with transFragment.new.
	 */
	class TransDetailViewHolder {
		TextView titleText;
		TextView descText;
		TextView timeText;
		TextView moneyText;
	}

}
