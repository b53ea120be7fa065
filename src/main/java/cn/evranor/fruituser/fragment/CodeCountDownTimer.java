package cn.evranor.fruituser.fragment;

import android.os.CountDownTimer;

/**
 * Counts down the SMS code button in LoginFragment, then restores its label and re-enables it when
 * the time runs out.
 */
class CodeCountDownTimer extends CountDownTimer {

	final LoginFragment fragment;

	CodeCountDownTimer(LoginFragment fragment, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.fragment = fragment;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 99500 ms remaining shows as 99.
		fragment.codeButton.setText(String.valueOf(millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		fragment.codeButton.setText("获得验证码");
		fragment.codeButton.setClickable(true);
	}
}
