/*
 * Handles the server reply to binding a financial advisor. A status of "1" shows a success popup
 * anchored to the advisor input, and any other status shows a toast with the text looked up from
 * the warning code.
 */
package com.zalrera.android.activity.myinfo;

import android.app.Activity;

import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.CustomPopupWindow;
import com.zalrera.android.utils.ToastHelper;

class BindAdvisorCallback extends RegisterParser {
    final BindAdvisorActivity activity;

    BindAdvisorCallback(BindAdvisorActivity activity, Activity context, boolean gestureVerify) {
        super(context, gestureVerify);
        this.activity = activity;
    }
    @Override
    public void onSuccess(RegisterDomain result) {
        // reqstu is a string in this reply, so the check is equals("1"); the bank card and
        // settings info parsers compare an int instead.
        if (result.getReqstu().equals("1")) {
            CustomPopupWindow popupWindow = new CustomPopupWindow();
            popupWindow.showSuccessPopup(activity,activity.advisorInput,"绑定成功");
        } else {
            ToastHelper.showToast(activity, CommonUtils.codeToMessage(result.getWarnCode()));
        }
    }
}
