/*
 * Makes the back key need two presses within 2 seconds to leave the app. The first press shows a
 * toast and schedules a reset, and the second exits through ActivityStack. exitPending and
 * exitToast are shared with ExitResetTask, which the main-thread handler runs to clear them.
 */
package cn.evranor.fruituser.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.evranor.fruituser.manager.ActivityStack;

/**
 *  点两次退出App
 */
public class DoubleBackExitHandler {

	boolean exitPending = false;
	Toast exitToast;
	private final Activity activity;

    private Handler handler;

	public DoubleBackExitHandler(Activity activity) {
		this.activity = activity;
        handler = new Handler(Looper.getMainLooper());
	}

	@SuppressLint("ShowToast") 
	public boolean handleBackKey(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                // Removing the scheduled reset first stops it from firing after the exit has
                // begun.
                handler.removeCallbacks(exitResetTask);
                if (exitToast != null) {
                    exitToast.cancel();
                }
                ActivityStack.getInstance().exitApp();
            } else {
                exitPending = true;
                if (exitToast == null) {
                    exitToast = Toast.makeText(activity, "再点击退出水果1号", 2000);
                }
                exitToast.show();
                handler.postDelayed(exitResetTask, 2000);
            }
            // The back key is always consumed; other keys return false so the caller can pass them
            // on.
            return true;
        }
		return false;
	}
	
	private Runnable exitResetTask = new ExitResetTask(this);
}
