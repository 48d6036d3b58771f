/*
 * Opens the update page: on status "1" it starts WebViewUpdateActivity with the detail string
 * exactly as returned.
 */
package com.zalrera.android.activity.myinfo;

import android.app.Activity;

import com.zalrera.android.activity.WebViewUpdateActivity;
import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.IntentUtils;

class SettingsWebUpdateCallback extends RegisterParser {
    final SettingsActivity activity;

    SettingsWebUpdateCallback(SettingsActivity activity, Activity context, boolean gestureVerify) {
        super(context, gestureVerify);
        this.activity = activity;
    }

    @Override
    public void onSuccess(RegisterDomain result) {
        // Unlike the other settings callbacks, the detail here is not URL-decoded, and any other
        // status is ignored without a toast.
        if (result.getReqstu().equals("1")) {
            IntentUtils.startActivityWithString(activity, WebViewUpdateActivity.class, result.getDetail());
        }
    }
}
