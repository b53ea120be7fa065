/*
 * Renders a list of HomeActivityBean entries as tagged rows under a heading. createItemView
 * inflates the layout without a parent and hands it with this holder to f_2.a. bindData then sets
 * the heading text, attaches the top-image click handler and inflates one row per entry. Clicks on
 * the top image, and on the detail text of "led" rows, reach activityListener through
 * HomeActivityTopClickListener and HomeActivityVoucherClickListener. Both read the listener when
 * clicked, so setActivityListener may be called before or after binding.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.HomeActivityBean;
import cn.evranor.fruituser.listener.ActionCallback;
import cn.evranor.fruituser.utils.DateUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

import java.util.List;

public class HomeActivityHolder extends BaseViewHolder<List<HomeActivityBean>> {

	@d(a = R.id.view_top)
	ImageView topImage;

	@d(a = R.id.tv_home_activity)
	TextView activityText;

	@d(a = R.id.ll_home_activity)
	LinearLayout activityContainer;
	/**
	 * This is read by the click listeners at click time and may stay null, in which case those
	 * clicks do nothing.
	 */
	ActionCallback activityListener;

	/**
	 * These are the row tag backgrounds in the order addActivityItem checks them: index 0 for
	 * "quan", 1 for "li", 2 for "new" and 3 for "led".
	 */
	private int[] voucherIcons = { R.drawable.voucher_quan, R.drawable.voucher_li, R.drawable.voucher_xin, R.drawable.voucher_led };
	/**
	 * When this is null or empty, bindData builds a heading from the month number followed by a
	 * fixed suffix instead.
	 */
	private String overrideText;

	public HomeActivityHolder(Context context, ViewGroup root, String overrideText) {
		super(context, root);
		this.overrideText = overrideText;
	}

	@Override
	public View createItemView(ViewGroup root) {
		View itemView = UiUtils.inflate(context, R.layout.view_home_activity, null);
		f_2.a(this, itemView);
		return itemView;
	}

	@Override
	public void bindData() {
		List<HomeActivityBean> activities = getData();
		if (TextUtils.isEmpty(overrideText)) {
			activityText.setText(new StringBuilder().append(DateUtils.getMonth() + 1).append("月有海量活动哦，敬请期待").toString());
		} else {
			activityText.setText(overrideText);
		}
		topImage.setOnClickListener(new HomeActivityTopClickListener(this));
		// Each entry adds one row, in list order; a null list throws NullPointerException here.
		for (HomeActivityBean item : activities) {
			addActivityItem(item);
		}
	}

	private void addActivityItem(HomeActivityBean activity) {
		View itemActivity = UiUtils.inflate(context, R.layout.view_home_activity_item, activityContainer);
		TextView activityTagText = (TextView) itemActivity.findViewById(R.id.tv_activity_tag);
		TextView activityDetailText = (TextView) itemActivity.findViewById(R.id.tv_activity_detail);
		activityTagText.setText(activity.getName());
		activityDetailText.setText(activity.getInfo());
		String tag = activity.getTag();
		// The literal is the receiver of equals, so a null tag matches nothing. A null tag, like
		// any unknown tag, keeps the layout's default background and gets no click handler.
		if ("quan".equals(tag)) {
			activityTagText.setBackgroundResource(voucherIcons[0]);
		} else if ("li".equals(tag)) {
			activityTagText.setBackgroundResource(voucherIcons[1]);
		} else if ("new".equals(tag)) {
			activityTagText.setBackgroundResource(voucherIcons[2]);
		} else if ("led".equals(tag)) {
			activityTagText.setBackgroundResource(voucherIcons[3]);
			// Only "led" rows get a click handler, and it sits on their detail text.
			activityDetailText.setOnClickListener(new HomeActivityVoucherClickListener(this));
		}
		activityContainer.addView(itemActivity);
	}

	public void setActivityListener(ActionCallback activityListener) {
		this.activityListener = activityListener;
	}

}
