/*
 * Opens the web page returned for a tender record. Status "1" starts WebViewActivity for a result
 * with request code 1, passing the detail unchanged; any other non-null reply toasts its warning
 * code.
 */
package com.zalrera.android.activity.myinfo;

import android.app.Activity;

import com.zalrera.android.activity.WebViewActivity;
import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.IntentUtils;
import com.zalrera.android.utils.ToastHelper;

class TenderRecordLinkCallback extends RegisterParser {
    final MyTenderRecordDetailActivity activity;

    TenderRecordLinkCallback(MyTenderRecordDetailActivity activity, Activity context, boolean gestureVerify) {
        super(context, gestureVerify);
        this.activity = activity;
    }

    @Override
    public void onSuccess(RegisterDomain result) {
        if (result != null && result.getReqstu().equals("1")) {
            IntentUtils.startActivityForResultWithString(activity, WebViewActivity.class, result.getDetail(), 1);
        } else if (result != null) {
            // The warning code is shown as is, not mapped through CommonUtils.codeToMessage, and a
            // null reply does nothing at all.
            ToastHelper.showToast(activity, result.getWarnCode());
        }
    }
}
