/*
 * Handles the response to the retender request that SecondFragment sends for an unpaid order.
 * SecondFragment disables the unpaid button before sending, and every path here, including
 * onError, enables it again. On a "1" status it opens WebViewActivity for a result with request
 * code 200. The response detail goes into the bundle under both "data" and "ID". Otherwise the
 * warn code is shown as a toast.
 */
package com.zalrera.android.fragment.index;

import android.app.Activity;
import android.os.Bundle;

import com.zalrera.android.activity.WebViewActivity;
import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.ToastHelper;
import okhttp3.Call;

class RetenderCallback extends RegisterParser {
    final SecondFragment fragment;

    RetenderCallback(SecondFragment secondfragment, Activity activity, boolean gestureVerify) {
        super(activity, gestureVerify);
        fragment = secondfragment;
    }

    @Override
    public void onError(Call call, Exception exception) {
        super.onError(call, exception);
        fragment.unpaidButton.setEnabled(true);
    }

    @Override
    public void onSuccess(RegisterDomain registerDomain) {
        fragment.unpaidButton.setEnabled(true);
        // getReqstu() is compared as a string, so a null status throws after the button has
        // already been enabled again.
        if (registerDomain.getReqstu().equals("1")) {
            Bundle bundle = new Bundle();
            bundle.putString("data", registerDomain.getDetail());
            bundle.putString("ID", registerDomain.getDetail());
            IntentUtils.startActivityForResultWithBundle(fragment.getActivity(), WebViewActivity.class, bundle, 200);
        } else {
            fragment.unpaidButton.setEnabled(true);
            ToastHelper.showToast(fragment.getActivity(), CommonUtils.codeToMessage(registerDomain.getWarnCode()));
        }
    }
}
