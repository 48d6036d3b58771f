/*
 * Closes the settings screen's image dialog; unlike the camera listener it does no null check, so
 * imageDialog must already be set.
 */
package com.zalrera.android.activity.myinfo;

import android.view.View;

class SettingsDialogDismissListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsDialogDismissListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.imageDialog.dismiss();
    }
}
