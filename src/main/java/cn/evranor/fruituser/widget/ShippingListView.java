/*
 * Shows group members as plain rows in a vertical LinearLayout, so every row is laid out and the
 * enclosing page does the scrolling.
 */
package cn.evranor.fruituser.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.bean.FightGroupsOrderDetailShippingBean;
import cn.evranor.fruituser.utils.UiUtils;

import java.util.List;

/**
 * 拼团成员列表: 每个成员一行(电话, 团长标记, 参团时间), 全部显示, 放在可滚动的页面里用.
 */
public class ShippingListView extends LinearLayout {

	public ShippingListView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setShippings(List<FightGroupsOrderDetailShippingBean> shippings) {
		// Clearing first lets each call replace the rows. The list must not be null, since the
		// loop iterates it.
		removeAllViews();
		for (FightGroupsOrderDetailShippingBean shipping : shippings) {
			View row = UiUtils.inflate(getContext(), R.layout.view_item_shipping, this);
			((TextView) row.findViewById(R.id.tv_item_shipping_tel)).setText(shipping.getcTel());
			((TextView) row.findViewById(R.id.tv_item_shipping_time)).setText(shipping.getOrder_time());
			// doyen "1" marks the member who started the group.
			row.findViewById(R.id.tv_item_shipping_doyen).setVisibility(
					"1".equals(shipping.getDoyen()) ? View.VISIBLE : View.GONE);
			// Rows are added in list order, so the first member is on top.
			addView(row);
		}
	}
}
