/*
 * Handles the reply to an SMS code request: a reply with getReqstu() "1" marks the fragment's
 * current phone as verified, and any other reply shows the message mapped from its warn code.
 */
package com.zalrera.android.fragment.register;

import android.app.Activity;

import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.ToastHelper;

class SmsCodeCallback extends RegisterParser{
    final RegisterNextFragment fragment;
    SmsCodeCallback(RegisterNextFragment fragment,Activity activity, boolean gestureVerify){
        super(activity,gestureVerify);
        this.fragment=fragment;
    }
    @Override
    public void onSuccess(RegisterDomain domain) {
        // Errors are left to RegisterParser, so the SMS button stays locked until the countdown
        // ends.
        if (domain.getReqstu().equals("1")) {
            // remember the number the code was sent to
            fragment.verifiedPhone = fragment.phone;
        } else ToastHelper.showToast(fragment.getActivity(), CommonUtils.codeToMessage(domain.getWarnCode()));
    }
}
