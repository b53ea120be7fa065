package cn.evranor.fruituser.manager;

import android.view.View;

import cn.evranor.fruituser.ui.dialog.CommonDialog;

/**
 * Closes the up-to-date notice dialog.
 */
class OkDismissListener implements View.OnClickListener {
    final UpdateChecker owner;
    private final CommonDialog dialog;

    OkDismissListener(UpdateChecker owner, CommonDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
