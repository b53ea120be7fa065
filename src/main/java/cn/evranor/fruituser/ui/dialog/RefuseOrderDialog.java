/*
 * Loads cancel reasons from the refuse_order_reasons string array into ListDialog's list, sets the
 * title and sends taps through RefuseItemClickListener to refuseListener.
 */
package cn.evranor.fruituser.ui.dialog;

import android.content.Context;

import cn.evranor.fruituser.R;

/**
 * 取消订单的原因选择框: 点一个原因就关闭并把原因交给 OnRefuseListener.
 */
public class RefuseOrderDialog extends ListDialog {

	/**
	 * Null until setRefuseListener is called; a tap with no listener only closes the dialog.
	 */
	OnRefuseListener refuseListener;

	public RefuseOrderDialog(Context context, boolean cancelable) {
		super(context, cancelable);
		setTitleText(context.getString(R.string.refuse_order_title));
		setItemClickListener(new RefuseItemClickListener(this));
	}

	@Override
	public String[] getItems() {
		// Reads only getContext, which is safe to call from the ListDialog constructor.
		return getContext().getResources().getStringArray(R.array.refuse_order_reasons);
	}

	public void setRefuseListener(OnRefuseListener refuseListener) {
		this.refuseListener = refuseListener;
	}

	public static interface OnRefuseListener {
		public void onRefuse(String reason);
	}
}
