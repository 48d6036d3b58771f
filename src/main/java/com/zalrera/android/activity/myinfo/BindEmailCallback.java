/*
 * Handles the reply to an email binding request. On status "1" it pops a success message anchored
 * to the title bar; otherwise it toasts the text mapped from the warning code.
 */
package com.zalrera.android.activity.myinfo;

import android.app.Activity;

import com.zalrera.android.R;
import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.CustomPopupWindow;
import com.zalrera.android.utils.ToastHelper;

class BindEmailCallback extends RegisterParser {
    final BindEmailActivity activity;

    BindEmailCallback(BindEmailActivity activity, Activity context, boolean gestureVerify) {
        super(context, gestureVerify);
        this.activity = activity;
    }

    @Override
    public void onSuccess(RegisterDomain result) {
        if (result.getReqstu().equals("1")) {
            CustomPopupWindow popupWindow = new CustomPopupWindow();
            // The popup text is the server's detail string, not a fixed message, and the title
            // view serves only as the popup's anchor.
            popupWindow.showSuccessPopup(activity, activity.findViewById(R.id.tv_noright_title), result.getDetail());
        } else {
            ToastHelper.showToast(activity, CommonUtils.codeToMessage(result.getWarnCode()));
        }
    }
}
