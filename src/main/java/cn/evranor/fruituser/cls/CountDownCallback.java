/*
 * Runs each one-second step of a CountdownTimerBase on its handler's thread, reading and writing
 * the owner's remaining and totalSeconds fields directly.
 */
package cn.evranor.fruituser.cls;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时回调
 */
class CountDownCallback implements Handler.Callback{
	
	final CountdownTimerBase owner;
	
	CountDownCallback(CountdownTimerBase timerBase){
		owner = timerBase;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// After finishing, the count resets to totalSeconds and a tick is queued with no delay, so
		// the countdown starts over at once.
		case CountdownTimerBase.MSG_FINISH:
			owner.handler.sendEmptyMessage(CountdownTimerBase.MSG_TICK);
			owner.remaining = owner.totalSeconds;
			owner.onTick(owner.remaining);
			owner.onFinish();
			break;

		case CountdownTimerBase.MSG_TICK:
			// 计时间隔
			owner.remaining -=1;
			
			if(owner.remaining<0){
				owner.remaining = 0;
			}
			
			// Starting from 3, ticks report 2, 1 and then 0, and finish follows one second after
			// 0.
			if(owner.remaining == 0){
				owner.onTick(owner.remaining);
				
				owner.handler.sendEmptyMessageDelayed(CountdownTimerBase.MSG_FINISH, 1000);
			}else{
				owner.onTick(owner.remaining);
				// 通知继续下轮倒计时
				owner.handler.sendEmptyMessageDelayed(CountdownTimerBase.MSG_TICK, 1000);
			}
			break;
		}
		
		return false;
	}
	
}
