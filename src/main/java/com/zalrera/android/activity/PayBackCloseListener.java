/*
 * Dismisses the payback-plan popup, reached through the callback's activity, when its close
 * control is tapped; nothing happens if the popup is absent or already hidden.
 */
package com.zalrera.android.activity;

import android.view.View;

class PayBackCloseListener implements View.OnClickListener {

    final PayBackListCallback callback;

    PayBackCloseListener(PayBackListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (callback.activity.rewardPopup != null && callback.activity.rewardPopup.isShowing()) {
            callback.activity.rewardPopup.dismiss();
        }
    }
}
