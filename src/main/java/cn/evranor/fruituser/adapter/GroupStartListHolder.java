/*
 * Shows all start-group price tiers inside one row. createItemView builds an empty vertical
 * LinearLayout, and bindData inflates one child row per GroupBuyingStartBean in list order. Each
 * child shows its member limit and start price and gets its own GroupStartClickListener bound to
 * that tier.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.GroupBuyingStartBean;
import cn.evranor.fruituser.utils.UiUtils;

import java.util.List;

/**
 * @描述: 开团价格列表
 */
public class GroupStartListHolder extends BaseViewHolder<List<GroupBuyingStartBean>> {
	/**
	 * Created in createItemView and used by both bindData and createPriceItemView, so
	 * createItemView has to run before binding.
	 */
	private LinearLayout listContainer;

	/**
	 * Description:构造函数
	 * 
	 * @param context
	 * @param parent
	 */
	public GroupStartListHolder(Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	public View createItemView(ViewGroup parent) {
		listContainer = new LinearLayout(context);
		listContainer.setOrientation(LinearLayout.VERTICAL);
		return listContainer;
	}

	@Override
	public void bindData() {
		List<GroupBuyingStartBean> datas = getData();
		// An empty list adds no rows. Three tiers give three children stacked top to bottom in
		// list order.
		for (GroupBuyingStartBean bean : datas) {
			View view = createPriceItemView(bean);
			listContainer.addView(view);
		}
	}

	// 为每一项布局
	private View createPriceItemView(GroupBuyingStartBean bean) {
		View itemView = UiUtils.inflate(context, R.layout.view_item_fight_group_start, listContainer);
		TextView number = (TextView) itemView.findViewById(R.id.tv_group_start_number);
		TextView price = (TextView) itemView.findViewById(R.id.tv_group_start_price);
		TextView commit = (TextView) itemView.findViewById(R.id.tv_group_start_commit);
		number.setText(UiUtils.getFormattedString(R.string.groups_limit, bean.getGroup_limit()));
		price.setText(UiUtils.getFormattedString(R.string.groups_price_start, bean.getUnit_price()));
		// Each commit button gets a listener holding its own bean, so a click always starts the
		// tier shown in that child row.
		commit.setOnClickListener(new GroupStartClickListener(this, bean));
		return itemView;
	}
}
