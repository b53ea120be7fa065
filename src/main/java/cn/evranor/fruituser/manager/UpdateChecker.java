/*
 * Checks the server for a newer app version and shows the matching dialogs. checkUpdate can show a
 * waiting dialog, then sends the version request with an UpdateCheckCallback. That callback later
 * calls back into showUpdateDialog or showAlert. Each dialog's buttons dismiss it, and the update
 * button first starts the download service.
 */
package cn.evranor.fruituser.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.ui.dialog.CommonDialog;
import cn.evranor.fruituser.ui.dialog.WaitDialog;

public class UpdateChecker {
    private static UpdateChecker instance;

    private UpdateChecker() {
    }

    public static UpdateChecker getInstance() {
        if (instance != null) {
            return instance;
        }
        return new UpdateChecker();
    }

    public void checkUpdate(final Context context, final boolean showLoading) {

        // The dialog is built even for silent checks so the callback always receives one; it is
        // shown only when showLoading is true.
        final WaitDialog progressDialog = new WaitDialog(context);
        if (showLoading) {
            progressDialog.setMessage("正在检测");
            progressDialog.show();
        }
        ShopApi.getVersion(new UpdateCheckCallback(this, context, showLoading, progressDialog, context));
    }

    /**
     * Package-visible so that UpdateCheckCallback can call it.
     */
    void showAlert(Context context, String message) {
        final CommonDialog dialog = new CommonDialog(context, false);
        dialog.setTitleText("提示");
        dialog.setMessageText(message);
        dialog.setPositiveButtonAction("知道了", new OkDismissListener(this, dialog));
        dialog.show();
    }

    final void showUpdateDialog(final Context context, String msg, final String url) {
        final CommonDialog dialog = new CommonDialog(context, false);
        dialog.setTitleText("更新提示");
        // Falls back to a generic new-version message when the server sends no update log.
        dialog.setMessageText(TextUtils.isEmpty(msg) ? "有新版本了" : msg);
        dialog.setPositiveButtonAction("更新", new DownloadClickListener(this, context, url, dialog));
        dialog.setNegativeButtonAction("取消", new CancelDismissListener(this, dialog));
        dialog.show();
    }

}
