/*
 * One-second countdown: subclasses supply onTick and onFinish, start reports the first value and
 * schedules a tick, and CountDownCallback handles every later step.
 */
package cn.evranor.fruituser.cls;

import android.os.Handler;

/**
 * 类似android原有CountdownTimer的倒数计时组件
 */
public abstract class CountdownTimerBase{
	
	public static final int MSG_TICK = 120;
	public static final int MSG_FINISH = 110;
	
	/**
	 * Handler(Callback) binds to the Looper of the thread creating this object, and the callbacks
	 * run on that thread.
	 */
	Handler handler = new Handler(new CountDownCallback(this));
	int totalSeconds;
	int remaining;
	
	public CountdownTimerBase(int totalSeconds,int remaining){
		this.totalSeconds = totalSeconds;
		this.remaining = remaining;
	}
	
	public void start(){
		if(this.remaining<0){
			this.remaining = 0;
		}
		
		// Reports the starting value at once; the first decrement comes 1000 ms later.
		this.onTick(this.remaining);
		
		handler.sendEmptyMessageDelayed(MSG_TICK, 1000);
	}
	
	/**
	 * Removes both message kinds, so the cycle stops whichever one is pending, and remaining keeps
	 * its value.
	 */
	public void cancel(){
		handler.removeMessages(MSG_TICK);
		handler.removeMessages(MSG_FINISH);
	}
	
	public abstract void onTick(int remainingSeconds);
	
	public abstract void onFinish();
	
	
}
