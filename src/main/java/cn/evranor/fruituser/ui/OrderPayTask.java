/*
 * Runs the Alipay payment for the given order string and hands the raw result back to the
 * activity's handler as message 1, which OrderPayResultHandler parses.
 */
package cn.evranor.fruituser.ui;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class OrderPayTask implements Runnable {
    OrderPayTask( OrderPayActivity activity, String payOrderInfo) {
        this.payOrderInfo = payOrderInfo;
        this.activity = activity ;
    }
    private final String payOrderInfo;
    final OrderPayActivity activity;

    @Override
    public void run() {
        PayTask task = new PayTask( activity );
        String result = task.pay( payOrderInfo );

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
