/*
 * Posts a message with what 0 and the given context to the popup's handler for delivery one second
 * later; the thread ends as soon as it has posted.
 */
package com.zalrera.android.utils;

import android.content.Context;
import android.os.Message;

class DelayedDismissThread extends Thread {
    final CustomPopupWindow dialog;
    final Context context;
    DelayedDismissThread(CustomPopupWindow dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.obj = context;
        message.what = 0;
        // The handler's looper counts the delay, so this thread never blocks.
        dialog.handler.sendMessageDelayed(message, 1000);
    }
}
