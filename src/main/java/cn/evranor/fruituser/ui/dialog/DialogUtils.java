/*
 * Builds a CommonDialog for a confirm question, wires every shown button to a ConfirmClickListener
 * so that any click closes it, and shows the dialog at once.
 */
package cn.evranor.fruituser.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

/**
 * 确认对话框
 */
public class DialogUtils {

	/**
	 * 显示确认对话框; 点确定先关闭再回调 callback (可为 null), cancel 为空时只有确定按钮.
	 */
	public static void showDialog(Context context, String title, String message, String ok,
			String cancel, boolean cancelable, ConfirmCallback callback) {
		CommonDialog dialog = new CommonDialog(context, cancelable);
		dialog.setTitleText(title);
		dialog.setMessageText(message);
		dialog.setPositiveButtonAction(ok, new ConfirmClickListener(dialog, callback));
		if (!TextUtils.isEmpty(cancel)) {
			// The cancel button gets a null callback, so it only closes the dialog.
			dialog.setNegativeButtonAction(cancel, new ConfirmClickListener(dialog, null));
		}
		dialog.show();
	}

	public static interface ConfirmCallback {
		public void onConfirm();
	}
}
