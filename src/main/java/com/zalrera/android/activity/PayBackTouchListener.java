/*
 * Touch listener for the payback popup that returns false for every event, so it consumes nothing.
 */
package com.zalrera.android.activity;

import android.view.MotionEvent;
import android.view.View;

class PayBackTouchListener implements View.OnTouchListener {

    final PayBackListCallback callback;

    PayBackTouchListener(PayBackListCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
