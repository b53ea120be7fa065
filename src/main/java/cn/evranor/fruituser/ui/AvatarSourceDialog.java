/*
 * List dialog offering two avatar sources: taking a photo or choosing from the album.
 */
package cn.evranor.fruituser.ui;

import android.content.Context;

import cn.evranor.fruituser.ui.dialog.ListDialog;

class AvatarSourceDialog extends ListDialog {
    AvatarSourceDialog( AccountActivity activity, Context context, boolean mode ) {
        super( context, mode );
        this.activity = activity;
    }
    final AccountActivity activity;

    @Override
    public String[] getItems() {
        // Order matters: AvatarSourceItemClickListener maps position 0 to takePhoto and position 1
        // to pickFromGallery.
        return new String[] {"拍照", "相册"};
    }
}
