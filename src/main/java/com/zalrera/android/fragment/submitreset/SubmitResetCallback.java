/*
 * Handles the reply to the password reset submitted from SubmitResetFragment. A reqstu of "1"
 * hashes the fragment's current password field into the user session and finishes the host
 * activity. Otherwise the warning code is mapped to a toast message.
 */
package com.zalrera.android.fragment.submitreset;

import android.app.Activity;

import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.Md5Hash;
import com.zalrera.android.utils.ToastHelper;

class SubmitResetCallback extends RegisterParser {
    final SubmitResetFragment fragment;

    SubmitResetCallback(SubmitResetFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(RegisterDomain response) {
        if (response.getReqstu().equals("1")) {
            // The session gets the same MD5 hex form that the request sent as password.
            MyApplication.instance.getUserSession().setPassword(Md5Hash.md5Hex(fragment.passwordEdit.getText().toString().trim()));
            fragment.getActivity().finish();
        } else {
            ToastHelper.showToast(fragment.getActivity(), CommonUtils.codeToMessage(response.getWarnCode()));
        }
    }
}
