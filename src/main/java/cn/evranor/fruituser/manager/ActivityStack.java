/*
 * Keeps one process-wide stack of BaseActivity entries, indexed from the bottom (0) to the top
 * (size-1), and finishes chosen entries. Callers push activities, and most finish methods walk
 * down from the entry just below the top. The singleton and the stack are both created lazily
 * without locking. push, remove, finishRecent, finishAllExceptTop, finishAllExceptLastTwo and
 * getStack create the stack if it is missing. pop, finish2 and finishAll (and so exitApp) use the
 * stack directly, so they need an earlier push or getStack.
 */
package cn.evranor.fruituser.manager;

import android.app.Activity;

import cn.evranor.fruituser.base.BaseActivity;

import java.util.Stack;

/**
 * Activity栈管理类
 */
public class ActivityStack {

	private static ActivityStack instance;
	private Stack<BaseActivity> activityStack;

	private ActivityStack() {
		
	}
	
	/**
	 * 初始化实例
	 * @return 返回本类的实例
	 */
	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	
	/**
	 * Creates the stack on first need, so the methods that call this work even before any push.
	 */
	private void ensureStack() {
		if (activityStack == null) {
			activityStack = new Stack<>();
		}
	}
	
	/**
	 * 添加Activity到栈
	 */
	public void push(BaseActivity activity){
		if(activity != null){
			ensureStack();
			activityStack.add(activity);
		}
	}
	
	public void pop() {
		// lastElement throws on an empty stack; otherwise the top entry is finished and removed
		// through finish2.
		finish2(activityStack.lastElement());
	}
	
	public void remove(Activity activity) {
		if(activity != null){
			ensureStack();
			// Only activities held in the stack are removed and finished; an activity that was
			// never pushed is left running.
			if (activityStack.contains(activity)) {
				activityStack.remove(activity);
				// Skips finish when it has already been called, for example by finishAllExceptTop
				// just before it calls remove.
				if (!activity.isFinishing()) {
					activity.finish();
				}
			}
		}
		
	}
	
	/**
	 * Finish 最近打开的 count 个Activity
	 * @param count 打开Activity个数
	 */
	public void finishRecent(int count){
		ensureStack();
		int length = activityStack.size();
		// With count 0 the top entry is dropped from the stack but never finished.
		if (count == 0) {
			activityStack.remove(length-1);
		} else {
			// Each pass finishes the entry below the current top and moves down one, but leaves
			// the entries in the stack and never finishes the top itself. With size 4 and count 2,
			// indexes 2 and then 1 are finished.
			for (int i = 0; i < count; i++) {
				if (length-2>=0) {
					if (activityStack.get(length - 2) != null && !activityStack.get(length - 2).isFinishing()) {
						activityStack.get(length-2).finish();
					}
					length--;
				}
			}
		}
	}
	

	public void finish2(Activity activity) {
		// An activity that is already finishing is neither removed nor finished again.
		if (activity != null && !activity.isFinishing()) {
			activityStack.remove(activity);
			activity.finish();
		}
	}
	
	/**
	 * 清空目标栈，并Finish掉栈中第一个不为空的Activity，请谨慎使用
	 **/
	public void finishAll() {
		int length = activityStack.size();
		for (int i = 0; i < length; i++) {
			if (activityStack.get(i) != null) {
				finish2(activityStack.get(i));
				break;
			}
		}
		// Every other entry is dropped from the stack without finish being called on it.
		activityStack.clear();
	}
	
	
	public void finishAllExceptTop() {
			ensureStack();
        // count is the number of entries below the top. Each pass finishes and removes index
        // length-2, so the stack shrinks as length falls. With three entries, index 1 and then
        // index 0 go, leaving only the top.
        int count = activityStack.size() - 1;
        int length = activityStack.size();
        if (count != 0) {
            for (int i = 0; i < count; i++) {
                if (length - 2 >= 0) {
                    BaseActivity mActivity = activityStack.get(length - 2);
                    if (mActivity != null && !mActivity.isFinishing()) {
                        mActivity.finish();
                    }
                    remove(mActivity);
                }
                length--;
            }
        }
		}

	
	public void finishAllExceptLastTwo() {
		ensureStack();
		int count = activityStack.size() - 1;
		int length = activityStack.size();
		if (count != 0) {
			// One pass fewer than finishAllExceptTop, so the bottom and top entries remain. With
			// four entries, indexes 2 and 1 go.
			for (int i = 0; i < count-1; i++) {
				if (length-2>=0) {
					BaseActivity mActivity = activityStack.get(length - 2);
					if (mActivity != null && !mActivity.isFinishing()) {
						mActivity.finish();
					}
					remove(mActivity);
				}
				length--;
			}
		}
	}

	
	/**
	 * 取出栈实例
	 * @return 返回栈实例
	 */
	public Stack<BaseActivity> getStack() {
		// Returns the live field rather than a copy, so changes made by callers are seen by every
		// method here.
		ensureStack();
		return activityStack;
	}
	
	/**  
	 * 退出应用程序  
	 */
	public void exitApp() {
		// finishAll runs before System.exit(0) ends the process, and any exception from either
		// call is swallowed.
		try {
			finishAll();
			System.exit(0);
		} catch (Exception unused) {
			
		}
	}

	
}
