/*
 * Handler callback for message what 444: it hides the fragment's loading dialog and shows the area
 * picker, and ignores every other message.
 */
package cn.evranor.fruituser.bank.withdraw;

import android.os.Handler;
import android.os.Message;

class InitWheelHandlerCallback implements Handler.Callback {
    final BankManagerFragment fragment;

    InitWheelHandlerCallback(BankManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 444:
                fragment.loadingDialog.hide();
                fragment.showAreaPicker();
                break;
            default:
                break;
        }
        // Returning false lets the Handler also run its own handleMessage for the message.
        return false;
    }
}
