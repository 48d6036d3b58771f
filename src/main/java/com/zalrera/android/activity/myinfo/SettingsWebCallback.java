/*
 * Follows the same flow for another settings link. A "1" status decodes the detail as a
 * URL-encoded UTF-8 string and opens it in WebViewActivity; other statuses show the warning
 * message for the code.
 */
package com.zalrera.android.activity.myinfo;

import android.app.Activity;

import com.zalrera.android.activity.WebViewActivity;
import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.ToastHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class SettingsWebCallback extends RegisterParser {
    final SettingsActivity activity;

    SettingsWebCallback(SettingsActivity activity, Activity context, boolean gestureVerify) {
        super(context, gestureVerify);
        this.activity = activity;
    }

    @Override
    public void onSuccess(RegisterDomain result) {
        if (result != null && result.getReqstu().equals("1")) {
            try {
                // Passing the raw detail instead would leave escapes such as %3A in the address.
                IntentUtils.startActivityWithString(activity, WebViewActivity.class, URLDecoder.decode(result.getDetail(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            ToastHelper.showToast(activity, CommonUtils.codeToMessage(result.getWarnCode()));
        }
    }
}
