/*
 * Routes splash-screen messages to the activity: MSG_INDEX opens the index screen, MSG_GUIDE opens
 * the guide, and any other code is ignored.
 */
package com.zalrera.android.activity;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler {

    final SplashActivity activity;

    /**
     * The no-argument Handler constructor binds this handler to the looper of the thread that
     * creates it.
     */
    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SplashActivity.MSG_INDEX:
                activity.openIndex();
                break;
            case SplashActivity.MSG_GUIDE:
                activity.openGuide();
                break;
            default:
                break;
        }
        // The base Handler's handling still runs after the switch, for every message.
        super.handleMessage(msg);
    }
}
