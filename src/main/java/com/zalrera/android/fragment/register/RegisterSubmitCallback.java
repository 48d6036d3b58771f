/*
 * Handles the reply to the registration submit. When getReqstu() is "1", it stores the returned
 * detail as the session and AppConfig token and saves the phone, an empty user name and the hashed
 * password. It then shows RegisterFinalFragment and sets the activity result to 1, so the host
 * must be a RegisterActivity. Any other reply, or an error, re-enables the submit button so the
 * user can retry; failures show a message mapped from the warn code.
 */
package com.zalrera.android.fragment.register;

import android.app.Activity;

import okhttp3.Call;

import com.zalrera.android.activity.RegisterActivity;
import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.Md5Hash;
import com.zalrera.android.utils.ToastHelper;

class RegisterSubmitCallback extends RegisterParser{
    final RegisterNextFragment fragment;
    RegisterSubmitCallback(RegisterNextFragment fragment,Activity activity, boolean gestureVerify){
        super(activity,gestureVerify);
        this.fragment=fragment;
    }
    @Override
    public void onError(Call request, Exception e) {
        super.onError(request, e);
        fragment.okButton.setEnabled(true);
    }

    @Override
    public void onSuccess(RegisterDomain domain) {
        if (domain.getReqstu().equals("1")) {
            MyApplication.instance.getUserSession().setToken(domain.getDetail());
            MyApplication.instance.getUserSession().setPhone(fragment.phone);
            MyApplication.instance.getUserSession().setUserName("");
            MyApplication.instance.getUserSession().setPassword(Md5Hash.md5Hex(fragment.secretEdit.getText().toString().trim()));
            AppConfig.setToken(domain.getDetail());
            ((RegisterActivity) fragment.getActivity()).addFragment(new RegisterFinalFragment());
            fragment.getActivity().setResult(1);
        } else {
            fragment.okButton.setEnabled(true);
            ToastHelper.showToast(fragment.getActivity(), CommonUtils.codeToMessage(domain.getWarnCode()));
        }
    }
}
