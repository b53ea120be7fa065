/*
 * A ProgressDialog preset with the wait text, which a touch outside it will not close; cancelling
 * with the back key is left at the default.
 */
package cn.evranor.fruituser.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import cn.evranor.fruituser.R;

/**
 * 等待对话框: 转圈加一行等待文字, 文字用 setMessage 换.
 */
public class WaitDialog extends ProgressDialog {

	public WaitDialog(Context context) {
		super(context);
		setMessage(context.getString(R.string.wait_dialog_text));
		setCanceledOnTouchOutside(false);
	}
}
