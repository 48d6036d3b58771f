/*
 * Handles the withdrawal reply, and both the error and the success path re-enable the submit
 * button. A status of "1" opens WebViewActivity for a result, with the detail stored under both
 * "data" and "ID"; other statuses toast the text for the warning code.
 */
package com.zalrera.android.activity.myinfo;

import android.app.Activity;
import android.os.Bundle;

import com.zalrera.android.activity.WebViewActivity;
import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.ToastHelper;
import okhttp3.Call;

class WithDrawCallback extends RegisterParser {
    final WithDrawActivity activity;

    WithDrawCallback(WithDrawActivity activity, Activity context, boolean gestureVerify) {
        super(context, gestureVerify);
        this.activity = activity;
    }

    @Override
    public void onError(Call request, Exception e) {
        // The parent's error handling runs first, then the button is freed so the user can try
        // again.
        super.onError(request, e);
        activity.submitButton.setEnabled(true);
    }

    @Override
    public void onSuccess(RegisterDomain result) {
        activity.submitButton.setEnabled(true);
        if (result.getReqstu().equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("data", result.getDetail());
            bundle.putString("ID", result.getDetail());
            // This uses request code 1, and WithDrawActivity.onActivityResult closes the
            // withdrawal screen unless this page returns result code 1.
            IntentUtils.startActivityForResultWithBundle(activity, WebViewActivity.class, bundle, 1);
        } else {
            activity.submitButton.setEnabled(true);
            ToastHelper.showToast(activity, CommonUtils.codeToMessage(result.getWarnCode()));
        }
    }
}
