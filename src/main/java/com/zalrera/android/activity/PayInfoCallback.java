/*
 * Handles the reply to a payment submission for an order. Both the error and success paths
 * re-enable the confirm button. On string status "1" it opens WebViewActivity for a result with
 * request code 2, passing the returned detail as both data and ID with type "tender"; any other
 * status shows a toast from the warning code.
 */
package com.zalrera.android.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.ToastHelper;
import com.umeng.analytics.MobclickAgent;
import okhttp3.Call;

class PayInfoCallback extends RegisterParser {

    final OrderActivity activity;

    PayInfoCallback(OrderActivity activity, Activity context, boolean gestureVerify) {
        super(context, gestureVerify);
        this.activity = activity;
    }

    @Override
    public void onError(Call request, Exception e) {
        // The parser's own error handling runs first, then the button is unlocked so the payment
        // can be tried again.
        super.onError(request, e);
        activity.okButton.setEnabled(true);
    }

    @Override
    public void onSuccess(RegisterDomain registerDomain) {
        activity.okButton.setEnabled(true);
        // A payInfo analytics event is logged for every success reply, before the status is
        // checked.
        MobclickAgent.onEvent(activity, "payInfo");
        if (registerDomain.getReqstu().equals("1")) {
            Bundle ipsBundle = new Bundle();
            ipsBundle.putString("data", registerDomain.getDetail());
            ipsBundle.putString("ID", registerDomain.getDetail());
            ipsBundle.putString("type", "tender");
            IntentUtils.startActivityForResultWithBundle(activity, WebViewActivity.class, ipsBundle, 2);
        } else {
            activity.okButton.setEnabled(true);
            ToastHelper.showToast(activity, CommonUtils.codeToMessage(registerDomain.getWarnCode()));
        }
    }
}
