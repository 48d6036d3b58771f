/*
 * Receives the reply to the reset-SMS request from ModifyLoginPwdFragment. A reqstu of "1" copies
 * the response detail into the fragment's expectedCode, which lets the next-step check proceed.
 * Other statuses and request errors become toasts and leave expectedCode unchanged.
 */
package com.zalrera.android.fragment.settings;

import android.app.Activity;

import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.ToastHelper;
import okhttp3.Call;

class SendCodeCallback extends RegisterParser {
    final ModifyLoginPwdFragment fragment;

    SendCodeCallback(ModifyLoginPwdFragment fragment, Activity activity, boolean gestureVerify) {
        super(activity, gestureVerify);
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

    @Override
    public void onError(Call request, Exception e) {
        ToastHelper.showToast(fragment.getActivity(), "获取数据失败,请稍后重试");
    }
}
