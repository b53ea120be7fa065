/*
 * Click listener that closes the list dialog it was given, whichever view was clicked, without
 * acting on the activity.
 */
package cn.evranor.fruituser.ui;

import android.view.View;

import cn.evranor.fruituser.ui.dialog.ListDialog;

class DialogDismissClickListener implements View.OnClickListener {
    DialogDismissClickListener(AccountActivity activity, ListDialog dialog) { this.activity = activity; this.dialog = dialog; }
    final AccountActivity activity;
    private final ListDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
