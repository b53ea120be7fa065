/*
 * Binds an OrderBean to an order-list row: createItemView inflates the row and passes the holder
 * and view to f_2.a, and bindData fills in the shop image, shop name, order time, item count and a
 * status label. The image request hands over an OrderImageCallback that writes into this holder's
 * productImageView, so both classes use that field. The status label comes from four string fields
 * parsed as integers, and later checks take precedence.
 */
package cn.evranor.fruituser.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.base.BaseViewHolder;
import cn.evranor.fruituser.bean.OrderBean;
import cn.evranor.fruituser.manager.SmallImageLoaderHolder;
import cn.evranor.fruituser.utils.DateUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.b.a.f_2;
import com.b.a.h.a.d;

public class OrderHolder extends BaseViewHolder<OrderBean> {

	@d(a = R.id.iv_order_product_img)
	ImageView productImageView;
	@d(a = R.id.tv_order_seller_name)
	TextView sellerNameView;
	@d(a = R.id.tv_order_time)
	TextView timeView;
	@d(a = R.id.tv_order_count)
	TextView countView;
	@d(a = R.id.tv_order_state)
	TextView statusView;

	public OrderHolder(Context context, ViewGroup parent) {
		super(context, parent);
	}

	@Override
	public View createItemView(ViewGroup parent) {
		View view = UiUtils.inflate(context, R.layout.view_item_order, parent);
		f_2.a(this, view);
		return view;
	}

	@Override
	public void bindData() {
		OrderBean bean = getData();
		// The image address is the shop URL and the image name joined by a slash; for example
		// "base" and "a.png" give "base/a.png".
		SmallImageLoaderHolder
				.getInstance(UiUtils.getAppContext())
				.getImageLoader()
				.a(productImageView,
						new StringBuffer().append(bean.getShopUrl())
								.append("/")
								.append(bean.getShopImage()).toString(),
						new OrderImageCallback(this));
		sellerNameView.setText(bean.getShopName());
		// Order time is stored in seconds, so it is multiplied by 1000 to get milliseconds for
		// formatMillis. The multiply is done on a long, so it does not overflow an int, and a
		// non-numeric string throws NumberFormatException.
		timeView.setText(DateUtils.formatMillis(
				Long.valueOf(bean.getOrderTime()) * 1000, "yyyy/MM/dd HH:mm"));
		countView
				.setText(UiUtils.getFormattedString(R.string.order_count, bean.getAmount_total()));
		// All four fields go through Integer.valueOf, so an empty, null or non-numeric field
		// throws NumberFormatException and the row is left unfinished.
		int payment_type = Integer.valueOf(bean.getPayment_type());
		int send = Integer.valueOf(bean.getSendTime());
		int status = Integer.valueOf(bean.getStatus());
		int isevaluated = Integer.valueOf(bean.getComment());
		// each later check overrides the status text set before it
		if (payment_type == 2 || payment_type == 3) {
			statusView.setText(UiUtils.getString2(R.string.order_status1));
			statusView.setTextColor(Color.RED);
		} else if (payment_type == 1) {
			statusView.setText(UiUtils.getString2(R.string.order_status3));
			statusView.setTextColor(Color.RED);
		} else {
			statusView.setText(UiUtils.getString2(R.string.order_status5));
			statusView.setTextColor(Color.RED);
		}
		// Any positive send time replaces the label chosen from the payment type.
		if (send > 0) {
			statusView.setText(UiUtils.getString2(R.string.order_status6));
			statusView.setTextColor(Color.RED);
		}
		// Status 7, 6 or 4 replaces everything above with a grey label.
		if (status == 7) {
			statusView.setText(UiUtils.getString2(R.string.order_status7));
			statusView.setTextColor(Color.GRAY);
		} else if (status == 6) {
			statusView.setText(UiUtils.getString2(R.string.order_status8));
			statusView.setTextColor(Color.GRAY);
		} else if (status == 4) {
			statusView.setText(UiUtils.getString2(R.string.order_status9));
			statusView.setTextColor(Color.GRAY);
		}
		// Status 3 is checked last and chooses by the comment flag: 0 gives a red label and any
		// other value a grey one. For example, payment_type 1, send 5, status 3 and comment 1 end
		// as order_status12 in grey.
		if (status == 3) {
			if (isevaluated == 0) {
				statusView
						.setText(UiUtils.getString2(R.string.order_status11));
				statusView.setTextColor(Color.RED);
			} else {
				statusView
						.setText(UiUtils.getString2(R.string.order_status12));
				statusView.setTextColor(Color.GRAY);
			}
		}
	}
}
