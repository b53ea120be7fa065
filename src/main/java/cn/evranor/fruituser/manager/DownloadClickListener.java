/*
 * Click handler for the update prompt's confirm button. It starts DownloadService with the URL
 * under EXTRA_DOWNLOAD_URL and then dismisses the dialog.
 */
package cn.evranor.fruituser.manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.evranor.fruituser.service.DownloadService;
import cn.evranor.fruituser.ui.dialog.CommonDialog;

class DownloadClickListener implements View.OnClickListener {
    final UpdateChecker owner;

    private final Context context;

    private final String url;

    private final CommonDialog dialog;

    DownloadClickListener(UpdateChecker owner, Context context, String url, CommonDialog dialog) {
        this.owner = owner;
        this.context = context;
        this.url = url;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        Intent intent = new Intent(context, DownloadService.class);
        // The URL is forwarded exactly as the server sent it, with no check made here.
        intent.putExtra(DownloadService.EXTRA_DOWNLOAD_URL, url);
        context.startService(intent);
        dialog.dismiss();
    }
}
