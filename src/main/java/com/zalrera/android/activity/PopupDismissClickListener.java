/*
 * Dismisses the order screen's rewardPopup when it exists and is showing; it does the same as
 * PayBackCloseListener but holds the activity directly.
 */
package com.zalrera.android.activity;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {

    final OrderActivity activity;

    PopupDismissClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.rewardPopup != null && activity.rewardPopup.isShowing()) {
            activity.rewardPopup.dismiss();
        }
    }
}
