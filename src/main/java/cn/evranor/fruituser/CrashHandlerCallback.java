/*
 * Callback for CrashHandler's handler field; it returns false, marking every message as not
 * handled.
 */
package cn.evranor.fruituser;

import android.os.Handler;
import android.os.Message;

class CrashHandlerCallback implements Handler.Callback {

	final CrashHandler crashHandler;

	CrashHandlerCallback(CrashHandler crashHandler) {
		super();
		this.crashHandler = crashHandler;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;

	}

}
