/*
 * When the delete dialog is confirmed, this shows the fragment's loading dialog and asks the shop
 * API to remove the edited address, with DeleteCallback closing the screen.
 */
package cn.evranor.fruituser.fragment;

import cn.evranor.fruituser.api.ShopApi;
import cn.evranor.fruituser.ui.dialog.DialogUtils;

class DeleteConfirmListener implements DialogUtils.ConfirmCallback {
    final AddressEditFragment fragment;

    DeleteConfirmListener(AddressEditFragment addresseditfragment) {
      fragment = addresseditfragment;
    }

    public void onConfirm()
    {
        // The delete link is visible only when an address was passed in, so in practice id comes
        // from that address.
        String id = null;
        if(fragment.address != null) {
            id = fragment.address.getId();
        }

        fragment.loadingDialog.show();
        ShopApi.removeAddress(id,fragment.new DeleteCallback(fragment.context));
    }
}
