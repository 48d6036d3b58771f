/*
 * Handles the user-level reply for SettingsActivity. RegisterParser parses the body into a
 * RegisterDomain and calls onSuccess. onSuccess writes the level into the user session held by
 * MyApplication.instance and sets the text of the activity's sinaPayView.
 */
package com.zalrera.android.activity.myinfo;

import android.app.Activity;

import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.zalrera.MyApplication;

/**
 * Stores the user level from the response and updates the label of sinaPayView.
 */
class SettingsUserLevelCallback extends RegisterParser {
    final SettingsActivity activity;

    SettingsUserLevelCallback(SettingsActivity activity, Activity context, boolean gestureVerify) {
        super(context, gestureVerify);
        this.activity = activity;
    }

    @Override
    public void onSuccess(RegisterDomain result) {
        // reqstu is compared as a string here, so only the exact text "1" counts as success. The
        // check on result comes first, so a null result never reaches equals.
        if (result != null && result.getReqstu().equals("1")) {
            // Saved to the session before the label, so both match the same detail. A null or
            // failed result changes neither.
            MyApplication.instance.getUserSession().setUserLevel(result.getDetail());
            // "I" shows 修改; any other detail shows 设置.
            if (result.getDetail().equals("I")) {
                activity.sinaPayView.setText("修改");
            } else {
                activity.sinaPayView.setText("设置");
            }
        }
    }
}
