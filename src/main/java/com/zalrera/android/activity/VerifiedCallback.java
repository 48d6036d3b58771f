/*
 * Gates VerifiedActivity's next step on a verification response. Reqstu "1" calls the host's
 * submitFundPassword. Any other non-null response shows a toast with the message
 * CommonUtils.codeToMessage gives for its warn code, and a null response is ignored.
 */
package com.zalrera.android.activity;

import android.app.Activity;

import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.ToastHelper;

class VerifiedCallback extends RegisterParser {
    final VerifiedActivity hostActivity;

    VerifiedCallback(VerifiedActivity host, Activity activity, boolean gestureVerify) {
        super(activity, gestureVerify);
        this.hostActivity = host;
    }

    @Override // com.zalrera.android.callback.RegisterParser
    public void onSuccess(RegisterDomain register) {
        if (register != null && register.getReqstu().equals("1")) {
            this.hostActivity.submitFundPassword();
        } else if (register != null) {
            ToastHelper.showToast(this.hostActivity, CommonUtils.codeToMessage(register.getWarnCode()));
        }
    }
}
