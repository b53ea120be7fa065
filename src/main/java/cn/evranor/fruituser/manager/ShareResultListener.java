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
        // Only code 200 counts as success; the server is told only when the user is logged in.
        if (eCode == 200) {
            if (PrefStore.getInstance().hasLogin()) {
                if (owner.isCircleShare) {
                    // Reads the saved location without a check, so this needs a saved location as
                    // well as login.
                    ShopApi.finishShare(PrefStore.getInstance().getLogin().getcTel(),
                        PrefStore.getInstance().getLocation().getProvince(), PrefStore
                            .getInstance().getLocation().getCity(),
                        null);
                } else {
                    ShopApi.finishGroupShare(PrefStore.getInstance().getLogin().getcTel(), null);
                }
            }
        }
    }
}
