/*
 * Request callback for BankPasswordFragment's password change. onStart hides the loading dialog,
 * shows a success toast and finishes the activity; onFinish hides the dialog again.
 */
package cn.evranor.fruituser.bank.withdraw;

import android.content.Context;

import cn.evranor.fruituser.api.JsonCallback;
import cn.evranor.fruituser.utils.ToastUtils;

class PasswordChangeCallback extends JsonCallback<String> {
    final BankPasswordFragment fragment;

    PasswordChangeCallback(BankPasswordFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        fragment.loadingDialog.hide();
        ToastUtils.showShortToast("修改密码成功");
        fragment.getActivity().finish();
    }

    @Override
    public void onFinish() {
        fragment.loadingDialog.hide();
    }
}
