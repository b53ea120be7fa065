/*
 * Acts on the row picked in the avatar source dialog by starting the camera or the gallery on the
 * account screen, then closes the dialog.
 */
package cn.evranor.fruituser.ui;

import android.view.View;
import android.widget.AdapterView;

import cn.evranor.fruituser.ui.dialog.ListDialog;

class AvatarSourceItemClickListener implements AdapterView.OnItemClickListener {
    AvatarSourceItemClickListener( AccountActivity activity, ListDialog dialog ) {
        this.activity = activity; this.dialog = dialog;
    }
    final AccountActivity activity;
    private final ListDialog dialog;

    @Override
    public void onItemClick( AdapterView<?> parent, View view, int position, long id) {
        // Positions follow AvatarSourceDialog's item order; any other position starts nothing.
        switch (position) {
            case 0:
                activity.takePhoto();
                break;
            case 1:
                activity.pickFromGallery();
                break;
            default:
                break;
        }
        // Runs for every position, so the dialog closes even when nothing was started.
        dialog.dismiss();
    }
}
