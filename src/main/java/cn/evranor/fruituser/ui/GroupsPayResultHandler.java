/*
 * Turns a payment result string, posted as message 1 by GroupsPayTask, into a toast and the
 * screen's next step. Status 9000 hands off to the activity's onPaySuccess. Any other status makes
 * the pay button clickable again.
 */
package cn.evranor.fruituser.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.evranor.fruituser.cls.pay.PayResultParser;

class GroupsPayResultHandler extends Handler {
    GroupsPayResultHandler(GroupsPayActivity activity) {this.activity = activity;}
    final GroupsPayActivity activity;

    @Override
    public void handleMessage(Message msg) {
        String tip;
        switch (msg.what) {
            case 1:
                // The cast needs msg.obj to be a String; messages with any other what value are
                // ignored.
                PayResultParser parser = new PayResultParser( (String)msg.obj );
                String resultStatus = parser.getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 判断resultStatus 为9000则代表支付成功
                    tip = "支付成功";
                    Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
                    activity.onPaySuccess();
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    activity.payButton.setClickable(true);
                    // Each known failure status picks its own tip: 8000 says the result is being
                    // confirmed, 6001 says payment failed, 4000 says it failed because the Alipay
                    // wallet must be installed, and 6002 reports a network error.
                    if (TextUtils.equals(resultStatus, "8000")) {
                        tip = "支付结果确认中";
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        tip = "支付失败";
                    } else if( TextUtils.equals( resultStatus, "4000" )) {
                        tip = "支付失败(需要安装支付宝钱包)";
                    } else if (TextUtils.equals(resultStatus, "6002")) {
                        tip = "网络连接出错";
                    } else {
                        // Any other status gets no toast, only the re-enabled button.
                        tip = null;
                    }
                    if (tip != null) {
                        Toast.makeText(activity, tip, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }
}
