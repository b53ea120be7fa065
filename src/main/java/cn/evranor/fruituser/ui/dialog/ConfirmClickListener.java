/*
 * Shared by both buttons of the DialogUtils confirm dialog; with a null callback a click only
 * closes the dialog.
 */
package cn.evranor.fruituser.ui.dialog;

import android.view.View;

/** Closes the dialog, then confirms if a callback was given (the cancel button has none). */
class ConfirmClickListener implements View.OnClickListener {
	private final CommonDialog dialog;
	private final DialogUtils.ConfirmCallback callback;

	ConfirmClickListener(CommonDialog dialog, DialogUtils.ConfirmCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		// Dismissed before the callback, so the dialog is closed even if onConfirm throws.
		dialog.dismiss();
		if (callback != null) {
			callback.onConfirm();
		}
	}
}
