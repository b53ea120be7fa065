/*
 * Loads and lists the evaluations of one product in the current shop. initViews takes the product
 * id from the arguments and the shop id from the application's global bundle, then sends the
 * request. CommentCallback parses data.list into HomeCommentBean objects for showComments. That
 * method shows a message when there are none; otherwise it adds a header with the shop's starting
 * price and attaches a CommentAdapter.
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
import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.base.BaseApplication;
import cn.evranor.fruituser.bean.HomeCommentBean;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

public class ShopCommentFragment extends cn.evranor.fruituser.base.BaseFragment {
	public static String PRODUCT_ID_KEY = "bundlekeyproductid";
	private ListView commentList;
	private String productId;

	@Override
	public View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Only the ListView found inside the inflated layout is kept, and it is returned as the
		// content view.
		this.commentList = ((ListView) inflater.inflate(R.layout.fragment_shop_comment,
				container, false).findViewById(R.id.lv_comment_listview));
		return this.commentList;
	}

	@Override
	public void initViews() {
		if (getArgs() != null) {
			this.productId = getArgs().getString(PRODUCT_ID_KEY);
		}
		// Either id may be null: productId when no arguments were given, and the shop id when the
		// global bundle has no "shopidkey" entry.
		ShopApi.getProductEvaluation(BaseApplication.getGlobalBundle()
				.getString("shopidkey"), this.productId,
				new CommentCallback(this.context));
	}

	private void showComments(List<HomeCommentBean> commentlist) {
		if (commentlist.size() == 0) {
			this.pageView.showMessage("\u65e0\u8bc4\u8bba");
		} else {
			View header = UiUtils.inflate(this.context,
					R.layout.view_shop_comment, this.commentList);
			TextView priceText = (TextView) header
					.findViewById(R.id.tv_shop_start_price);
			// The header is added before setAdapter is called, the order that older ListView
			// versions require for addHeaderView.
			this.commentList.addHeaderView(header);
			priceText.setText(UiUtils.getFormattedString(
					R.string.home_price_unit, new String[] { BaseApplication.getGlobalBundle()
							.getString("shopstartprice") }));
			this.commentList.setAdapter(new CommentAdapter(this, commentlist));
		}
	}

	private class CommentCallback extends
			JsonCallback<HomeCommentBean> {
		public CommentCallback(Context context) {
			super(context);
		}

		@Override
		public void parseJson(String response, List<HomeCommentBean> commentlist) {
			JSONArray jsonArray = JSON.parseObject(response)
					.getJSONObject("data").getJSONArray("list");
			for (int i = 0;; i++) {
				if (i >= jsonArray.size())
					return;
				commentlist.add(jsonArray.getObject(i,
						HomeCommentBean.class));
			}
		}

		@Override
		public void onItemsLoaded(List<HomeCommentBean> commentlist) {
			showComments(commentlist);
		}
	}
}
