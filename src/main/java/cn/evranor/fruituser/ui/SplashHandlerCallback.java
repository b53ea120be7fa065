/*
 * Handles message 101 on the splash screen. On the first start it shows the guide; on later starts
 * it opens the main screen and finishes the splash.
 */
package cn.evranor.fruituser.ui;

import android.os.Handler;
import android.os.Message;

import cn.evranor.fruituser.manager.PrefStore;
import cn.evranor.fruituser.utils.ActivityLauncher;

class SplashHandlerCallback implements Handler.Callback
{
    SplashHandlerCallback( SplashActivity activity ){ this.activity = activity; }
    final SplashActivity activity;

    @Override
    public boolean handleMessage(Message msg)
    {
        switch(msg.what) {
            case 101:
                if(PrefStore.getInstance().isFirstStart()) {
                    // Marking the start before showing the guide means a later 101 goes to the
                    // main screen.
                    PrefStore.getInstance().markNotFirstStart();
                    activity.showGuide();
                } else {
                    ActivityLauncher.startMain(activity.context);
                    activity.finish();
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
