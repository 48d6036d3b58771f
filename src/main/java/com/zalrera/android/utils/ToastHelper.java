/*
 * Shows text in a centred custom Toast. The first call builds the Toast; each later call changes
 * the text only when the message differs from the last one, then shows the Toast again. Creating
 * the Toast, changing its text and showing it all happen under one lock.
 */
package com.zalrera.android.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrera.android.R;

/**
 * One Toast is reused for every call. It is built with the application context, so it keeps no
 * screen alive.
 */
public class ToastHelper {
    public static Context context;
    private static Toast toast;
    private static final Object lock = new Object();
    private static String lastMessage;
    private static long lastShowTime = 0;
    private static long currentTime = 0;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ToastHelper.context = context;
    }

    public static void showToast(Context context, final String msg) {
        // A null or empty message shows nothing and leaves the stored context unchanged.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The latest caller's application context is kept in a static field.
        setContext(context == null ? null : context.getApplicationContext());
        // A null context stores null here and returns without showing anything.
        if (getContext() == null || msg == null) return;
        synchronized (lock) {
            // The first call sets the text but not lastMessage, so the next call with that same
            // text still takes the update branch once.
            if (toast == null) {
                toast = new Toast(getContext());
                View view = LayoutInflater.from(getContext()).inflate(R.layout.text_toast, null);
                TextView textView = (TextView) view.findViewById(R.id.text_toast);
                toast.setView(view);
                toast.setGravity(Gravity.CENTER, 0, 0);
                textView.setText(msg);
                lastShowTime = System.currentTimeMillis();
            } else {
                currentTime = System.currentTimeMillis();
                // A message equal to the last one keeps the current text and is simply shown
                // again.
                if (msg.equals(lastMessage)) {
                    if (currentTime - lastShowTime > 0) {
                    }
                } else {
                    lastMessage = msg;
                    TextView textView = (TextView) toast.getView().findViewById(R.id.text_toast);
                    textView.setText(msg);
                }
            }
            toast.show();
        }
        lastShowTime = currentTime;

    }
}
