/*
 * Handles the server's version reply for UpdateChecker. parseJson takes the bean from data.list
 * and adds it to the list. onItemsLoaded then takes the first item, closes the waiting dialog if
 * it was shown, and compares the server's version code with the installed one as integers. A newer
 * server version opens the update prompt. Otherwise the "already latest" alert appears only when
 * the check showed loading.
 */
package cn.evranor.fruituser.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.bean.UpdataBean;
import cn.evranor.fruituser.ui.dialog.WaitDialog;
import cn.evranor.fruituser.utils.PackageInfoUtils;
import cn.evranor.fruituser.utils.ToastUtils;
import cn.evranor.fruituser.utils.UiUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

class UpdateCheckCallback extends JsonCallback<UpdataBean> {

    final UpdateChecker owner;

    private final boolean showLoading;

    private final WaitDialog progressDialog;

    private final Context context2;

    /**
     * UpdateChecker passes the same context twice: context goes to JsonCallback, and context2 is
     * used for the dialogs.
     */
    UpdateCheckCallback(UpdateChecker owner, Context context, boolean showLoading,
                        WaitDialog progressDialog, Context context2) {
        super(context);
        this.owner = owner;
        this.showLoading = showLoading;
        this.progressDialog = progressDialog;
        this.context2 = context2;
    }

    @Override
    public void parseJson(String json, List<UpdataBean> list) {
        JSONObject obj = JSON.parseObject(json);
        JSONObject obj2 = obj.getJSONObject("data");
        UpdataBean bean = obj2.getObject("list", UpdataBean.class);
        list.add(bean);
    }

    @Override
    public void onItemsLoaded(List<UpdataBean> list) {
        // Uses only the first element, which is the bean that parseJson added.
        UpdataBean bean = list.get(0);
        if (showLoading && progressDialog != null) {
            progressDialog.dismiss();
        }
        if (bean == null) {
            ToastUtils.showDebugToast("bean is null");
            return;
        }
        // An empty version code ends here without any message, even for a check that showed
        // loading.
        if (TextUtils.isEmpty(bean.getVersion_code())) {
            return;
        }
        // Both codes are compared as ints. Server 12 against installed 11 shows the prompt; 11
        // against 11 falls to the alert branch.
        if (Integer.valueOf(bean.getVersion_code()).intValue() > Integer
            .valueOf(PackageInfoUtils.getVersionCode(UiUtils.getAppContext())).intValue()) {
            owner.showUpdateDialog(context2, bean.getUpdate_log(), bean.getDownload_url());
        } else if (showLoading) {
            owner.showAlert(context2,
                "已是最新版本" + PackageInfoUtils.getVersionName(context2));
        }

    }
}
