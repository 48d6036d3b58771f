/*
 * Receives the reply to the sendPCode request from SubmitResetFragment. A reqstu of "1" makes the
 * response detail the fragment's expectedCode, which the hash of the entered code is later
 * compared against. Other statuses show the mapped warning as a toast.
 */
package com.zalrera.android.fragment.submitreset;

import android.app.Activity;

import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.ToastHelper;

class SendPCodeCallback extends RegisterParser {
    final SubmitResetFragment fragment;

    SendPCodeCallback(SubmitResetFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RegisterDomain response) {
        if (response.getReqstu().equals("1")) {
            fragment.expectedCode = response.getDetail();
        } else {
            ToastHelper.showToast(fragment.getActivity(), CommonUtils.codeToMessage(response.getWarnCode()));
        }
    }
}
