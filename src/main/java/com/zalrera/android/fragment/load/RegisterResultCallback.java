/*
 * Handles the reply to RegisterFragment's register request. When reqstu is "1", it opens
 * RegisterActivity for a result with request code 1 and passes the phone, read again and trimmed
 * from the fragment's field when the reply arrives. Any other status shows a toast built from the
 * warn code. Errors are left to RegisterParser, because onError is not overridden here.
 */
package com.zalrera.android.fragment.load;

import android.app.Activity;

import com.zalrera.android.activity.RegisterActivity;
import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.ToastHelper;

class RegisterResultCallback extends RegisterParser {
    final RegisterFragment fragment;

    RegisterResultCallback(RegisterFragment fragment, Activity activity, boolean gestureVerify) {
        super(activity, gestureVerify);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RegisterDomain domain) {
        if (domain.getReqstu().equals("1")) {
            IntentUtils.startActivityForResultWithString(fragment.getActivity(), RegisterActivity.class, fragment.phoneEditText.getText().toString().trim(), 1);
        } else {
            ToastHelper.showToast(fragment.getActivity(), CommonUtils.codeToMessage(domain.getWarnCode()));
        }
    }
}
