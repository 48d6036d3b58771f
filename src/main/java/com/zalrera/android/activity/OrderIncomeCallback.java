/*
 * Shows the expected earnings returned for the order screen, or shows a toast and clears that text
 * when the request fails.
 */
package com.zalrera.android.activity;

import android.app.Activity;

import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.ToastHelper;

class OrderIncomeCallback extends RegisterParser {

    final OrderActivity activity;

    OrderIncomeCallback(OrderActivity activity, Activity context, boolean gestureVerify) {
        super(context, gestureVerify);
        this.activity = activity;
    }

    @Override
    public void onSuccess(RegisterDomain registerDomain) {
        if (registerDomain != null) {
            // The status here is a string compared with "1", whereas OrderParser replies compare
            // an int.
            if (registerDomain.getReqstu().equals("1")) {
                activity.earningsView.setText("预期收益" + registerDomain.getDetail() + "元");
            } else {
                // Warning code "3", after trimming, gets its own message saying that no fund
                // password is set; every other code goes through the shared code-to-message
                // lookup.
                if (registerDomain.getWarnCode().trim().equals("3")) {
                    ToastHelper.showToast(activity, "未设置资金密码");
                } else {
                    ToastHelper.showToast(activity, CommonUtils.codeToMessage(registerDomain.getWarnCode()));
                }
                // Clearing the text keeps an earlier estimate from staying on screen after a
                // failed request.
                activity.earningsView.setText("");
            }
        }
    }
}
