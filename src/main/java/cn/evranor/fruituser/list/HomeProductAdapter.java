/*
 * List adapter that lays out four groups of home products as rows of two, one list position per
 * row. The constructor counts each group's rows, adds them into the total count and records where
 * each group starts. getView uses those starts to mark a group's first row and to choose which
 * pair of products the row shows. Subclasses supply the row holder through createViewHolder.
 */
package cn.evranor.fruituser.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.evranor.fruituser.adapter.HomeMenuItemHolder;
import cn.evranor.fruituser.bean.Home2AllBean;
import cn.evranor.fruituser.bean.Home2RootProduct;
import cn.evranor.fruituser.bean.HomeProductBean;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class HomeProductAdapter extends BaseAdapter {
	private Home2AllBean homeData;
	private int count = 0;
	private List<Integer> rowCounts;

	public HomeProductAdapter(Home2AllBean homeData) {
		super();
		this.homeData = homeData;
		computeSections();
	}

	/**
	 * Reads indexes 0 to 3 of rowCounts, so the home data needs at least four root product groups.
	 * Example: group sizes 3, 0, 4, 1 give rows 2, 0, 2, 1, a count of 5 and starts 0, 2, 2, 4.
	 */
	private void computeSections() {
		rowCounts = new ArrayList<Integer>();
		for (int i = 0; i < this.homeData.getRoot_products().size(); i++) {
			int rowCount = countRows(this.homeData.getRoot_products().get(i)
					.getProducts());
			count += rowCount;
			rowCounts.add(rowCount);
		}
		sectionStart0 = 0;
		sectionStart1 = sectionStart0 + rowCounts.get(0);
		sectionStart2 = sectionStart1 + rowCounts.get(1);
		sectionStart3 = sectionStart2 + rowCounts.get(2);
	}

	// each row shows two products
	private int countRows(List<?> list) {
		// Rounds size/2 up, so five products give 2 + 1 = 3 rows; a null or empty list gives 0.
		int result = 0;
		if (list == null || list.size() == 0) {
		} else {
			int size = list.size();
			result += size / 2;
			if (size % 2 != 0) {
				result += 1;
			}
		}
		return result;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeMenuItemHolder holder;
		if (convertView == null) {
			holder = createViewHolder(parent);
		} else {
			// Recycling relies on the view returned by getItemView carrying its holder as its tag.
			holder = (HomeMenuItemHolder) convertView.getTag();
		}
		
		// A group's first row gets its group number and other rows get -1. An empty group shares
		// its start with the next group, so the rowCount check skips it: with starts 0, 2, 2, 4,
		// position 2 fails the group 1 test and gets 2.
		if (this.sectionStart0 == position && rowCounts.get(0) != 0) {
			holder.setData(0);
		} else if (this.sectionStart1 == position && rowCounts.get(1) != 0) {
			holder.setData(1);
		} else if (this.sectionStart2 == position && rowCounts.get(2) != 0) {
			holder.setData(2);
		} else if (this.sectionStart3 == position) {
			holder.setData(3);
		} else {
			holder.setData(-1);
		}
		
		// Groups are tested from the last start downward, so when starts coincide the later group
		// wins. Row r of a group shows products 2r and 2r+1, with null for a missing second one;
		// position 4 above binds group 3's only product and null.
		if (position >= sectionStart3) {
			List<HomeProductBean> leftItems = this.homeData.getRoot_products()
					.get(3).getProducts();
			if (leftItems != null) {
				int nowIndex = (position - this.sectionStart3) * 2;
				holder.bindProducts(nowIndex < leftItems.size() ? leftItems
						.get(nowIndex) : null,
						nowIndex + 1 < leftItems.size() ? leftItems
								.get(nowIndex + 1) : null);
			}
		} else if (position >= sectionStart2) {
			List<HomeProductBean> leftItems = this.homeData.getRoot_products()
					.get(2).getProducts();
			if (leftItems != null) {
				int nowIndex = (position - this.sectionStart2) * 2;
				holder.bindProducts(nowIndex < leftItems.size() ? leftItems
						.get(nowIndex) : null,
						nowIndex + 1 < leftItems.size() ? leftItems
								.get(nowIndex + 1) : null);
			}
		} else if (position >= sectionStart1) {
			List<HomeProductBean> leftItems = this.homeData.getRoot_products()
					.get(1).getProducts();
			if (leftItems != null) {
				int nowIndex = (position - this.sectionStart1) * 2;
				holder.bindProducts(nowIndex < leftItems.size() ? leftItems
						.get(nowIndex) : null,
						nowIndex + 1 < leftItems.size() ? leftItems
								.get(nowIndex + 1) : null);
			}
		} else if (position >= sectionStart0) {
			List<HomeProductBean> leftItems = this.homeData.getRoot_products()
					.get(0).getProducts();
			int nowIndex = (position - this.sectionStart0) * 2;
			holder.bindProducts(nowIndex < leftItems.size() ? leftItems
					.get(nowIndex) : null,
					nowIndex + 1 < leftItems.size() ? leftItems
							.get(nowIndex + 1) : null);
		}
		return holder.getItemView();
	}

	public abstract HomeMenuItemHolder createViewHolder(ViewGroup parent);

	private int sectionStart0;
	private int sectionStart1;
	private int sectionStart2;
	private int sectionStart3;
}
