/*
 * Binds one group-buying order to a list row. createItemView inflates the row layout. bindData
 * then fills the time, title, member limit, coloured price and a combined status text from the
 * FightGroupsOrderBean returned by getData. The icon loads through the image loader, and
 * OrderIconLoadListener writes the result into iconView. PriceClickableSpan colours the price part
 * of the text.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.FightGroupsOrderBean;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

/**
 * @描述: 拼团订单项
 */
public class FightGroupsOrderHolder extends BaseViewHolder<FightGroupsOrderBean> {
	@d(a = R.id.tv_groups_order_time)
	TextView orderTimeView;

	@d(a = R.id.iv_groups_order_icon)
	ImageView iconView;

	@d(a = R.id.tv_groups_order_title)
	TextView titleView;

	@d(a = R.id.tv_groups_order_limit)
	TextView limitView;

	@d(a = R.id.tv_groups_order_price)
	TextView priceView;

	@d(a = R.id.tv_groups_order_state)
	TextView stateView;

	/**
	 * Description:构造函数
	 * 
	 * @param context
	 * @param parent
	 */
	public FightGroupsOrderHolder(Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	public View createItemView(ViewGroup parent) {
		View view = UiUtils.inflate(context, R.layout.view_item_groups_order, parent);
		f_2.a(this, view);
		return view;
	}

	@Override
	public void bindData() {
		// 获取数据
		FightGroupsOrderBean bean = getData();
		orderTimeView.setText(bean.getOrder_time());
		// The loader reports back through OrderIconLoadListener, which sets the loaded bitmap on
		// this holder's iconView.
		SmallImageLoaderHolder.getInstance(UiUtils.getAppContext()).getImageLoader().a(iconView, bean.getImage1(), new OrderIconLoadListener(this));
		titleView.setText(bean.getProduct_name());
		limitView.setText(UiUtils.getFormattedString(R.string.groups_limit, bean.getGroup_limit()));
		SpannableString content = new SpannableString(UiUtils.getFormattedString(R.string.groups_price_pin, bean.getUnit_price()));
		// The span runs from character index 4 to the end, so the first four characters keep the
		// default colour. If the formatted text is shorter than four characters, setSpan throws.
		content.setSpan(new PriceClickableSpan(this), 4, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		priceView.setText(content);

		StringBuffer sb = new StringBuffer();

		// Both status strings go through Integer.valueOf, so a null or non-numeric value throws. A
		// code outside 1 to 5 appends nothing. Example: group status 2 with shipping status 2
		// gives 开团成功(已支付).
		switch (Integer.valueOf(bean.getGroup_status())) {
		case 1:
			// 募集中
			sb.append("募集中");
			break;
		case 2:
			// 开团成功
			sb.append("开团成功");
			break;
		case 3:
			// 开团失效
			sb.append("开团失效");
			break;
		case 4:
			// 已发货
			sb.append("已发货");
			break;
		case 5:
			// 已完成
			sb.append("已完成");
			break;
		}

		// The shipping text goes in parentheses after the group text. If only the shipping code
		// matches a case, the row shows just the bracketed part.
		switch (Integer.valueOf(bean.getShipping_status())) {
		case 1:
			// 未支付
			sb.append("(未支付)");
			break;
		case 2:
			// 已支付
			sb.append("(已支付)");
			break;
		case 3:
			// 已退款
			sb.append("(已退款)");
			break;
		case 4:
			// 超时取消
			sb.append("(超时取消)");
			break;
		case 5:
			// 收货
			sb.append("(已收货)");
			break;
		}
		stateView.setText(sb.toString());
	}
}
