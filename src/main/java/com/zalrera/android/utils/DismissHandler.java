/*
 * Handles messages whose what is 0 or 1, ignoring others: it dismisses the popup, then sets result
 * 1 on the Activity carried in msg.obj and finishes it.
 */
package com.zalrera.android.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
    final CustomPopupWindow dialog;

    DismissHandler(CustomPopupWindow dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 0 || msg.what == 1) {
            dialog.dismiss();
            ((Activity)msg.obj).setResult(1);
            ((Activity)msg.obj).finish();
        }
    }
}
