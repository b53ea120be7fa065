/*
 * A non-user-closable list dialog whose entries come from the send_time string array, which the
 * order screen uses for choosing a delivery time.
 */
package cn.evranor.fruituser.fragment;

import android.content.Context;

import cn.evranor.fruituser.R;
import cn.evranor.fruituser.ui.dialog.ListDialog;
import cn.evranor.fruituser.utils.UiUtils;

class SendTimeDialog extends ListDialog {

	SendTimeDialog(Context context, boolean cancelAble) {
		super(context, cancelAble);
	}

	@Override
	public String[] getItems() {
		return UiUtils.getStringArray2(R.array.send_time);
	}

}
