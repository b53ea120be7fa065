/*
 * Reports a finished share to the server only when it returns code 200 and a login is saved. When
 * the owner marked the share as Moments, it calls finishShare with the login's phone number plus
 * the saved province and city. Any other share calls finishGroupShare with just the phone number.
 * Both calls pass null as their last argument.
 */
package cn.evranor.fruituser.manager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import cn.evranor.fruituser.api.ShopApi;

class ShareResultListener implements SocializeListeners.SnsPostListener {
    final ShareHelper owner;

    ShareResultListener(ShareHelper owner) {
        this.owner = owner;
    }

    public void onStart() {
    }

    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        // Any code other than 200 reports nothing.
        if (eCode == 200) {
            if (PrefStore.getInstance().hasLogin()) {
                if (owner.isCircleShare) {
                    // Reads the saved location, so this is sent only when a location has been
                    // saved as well as login.
                    if (PrefStore.getInstance().getLocation() != null) {
                        ShopApi.finishShare(PrefStore.getInstance().getLogin().getcTel(),
                            PrefStore.getInstance().getLocation().getProvince(), PrefStore
                                .getInstance().getLocation().getCity(),
                            null);
                    }
                } else {
                    ShopApi.finishGroupShare(PrefStore.getInstance().getLogin().getcTel(), null);
                }
            }
        }
    }
}
