/*
 * Row holder for one open group the user can join. createItemView inflates the row and looks up
 * its five text views. bindData fills them from the GroupBuyingJoinBean through formatted string
 * resources and attaches a GroupBuyingJoinClickListener to the join button.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.GroupBuyingJoinBean;
import cn.evranor.fruituser.utils.UiUtils;

class GroupBuyingJoinHolder extends BaseViewHolder<GroupBuyingJoinBean> {
	// 团长
	TextView doyenView;
	// 结束时间
	TextView endTimeView;
	// 参团人数
	TextView numberView;
	// 价格
	TextView priceView;
	// 立即参团
	TextView joinButton;
	final GroupBuyingJoinAdapter adapter;

	/**
	 * Description:构造函数
	 * 
	 * @param adapter
	 * @param context
	 * @param parent
	 */
	GroupBuyingJoinHolder(GroupBuyingJoinAdapter adapter, Context context, ViewGroup parent) {
		super(context, parent);
		this.adapter = adapter;
	}

	@Override
	public View createItemView(ViewGroup parent) {
		View view = UiUtils.inflate(context, R.layout.view_item_fight_group_join, parent);
		doyenView = (TextView) view.findViewById(R.id.tv_join_itme_doyen);// 团长
		endTimeView = (TextView) view.findViewById(R.id.tv_join_item_end_time);// 结束时间
		numberView = (TextView) view.findViewById(R.id.tv_join_itme_number);// 参团人数
		priceView = (TextView) view.findViewById(R.id.tv_join_item_price);	// 价格
		joinButton = (TextView) view.findViewById(R.id.tv_join_item_tojoin);// 立即参团
		return view;
	}

	@Override
	public void bindData() {
		GroupBuyingJoinBean bean = getData();
		doyenView.setText(UiUtils.getFormattedString(R.string.group_join_denoy, bean.getDoyen()));
		endTimeView.setText(UiUtils.getFormattedString(R.string.group_join_end_time, bean.getEnd_time()));
		// This string resource takes two arguments, the current join count and the group limit, in
		// that order.
		numberView.setText(UiUtils.getFormattedString(R.string.group_join_number, bean.getJoin_num(), bean.getGroup_limit()));
		priceView.setText(UiUtils.getFormattedString(R.string.group_join_price, bean.getUnit_price()));
		// A new listener is built on each bind, so a recycled row always joins the group it
		// currently shows rather than one bound earlier.
		joinButton.setOnClickListener(new GroupBuyingJoinClickListener(this, bean));
	}
}
