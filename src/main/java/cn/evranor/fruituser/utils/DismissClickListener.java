/*
 * Click handler for the dialog's cancel button; it only dismisses the CommonDialog it was built
 * with.
 */
package cn.evranor.fruituser.utils;

import android.view.View;

import cn.evranor.fruituser.ui.dialog.CommonDialog;

class DismissClickListener implements View.OnClickListener {
    private final CommonDialog dialog;

    DismissClickListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
