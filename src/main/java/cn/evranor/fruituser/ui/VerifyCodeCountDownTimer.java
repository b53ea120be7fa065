/*
 * Countdown shown on the login screen's code button. Each tick shows the whole seconds left, and
 * the end restores the get-code label and makes the button clickable again.
 */
package cn.evranor.fruituser.ui;

import android.os.CountDownTimer;

class VerifyCodeCountDownTimer extends CountDownTimer {
    VerifyCodeCountDownTimer( LoginActivity activity, long millisInFuture, long countDownInterval ) {
        super( millisInFuture, countDownInterval );
        this.activity = activity;
    }
    final LoginActivity activity;

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,999 ms left shows "59".
        activity.codeButton.setText(String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        activity.codeButton.setText("获得验证码");
        activity.codeButton.setClickable(true);
    }
}
