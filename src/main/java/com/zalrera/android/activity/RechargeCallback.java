/*
 * On a successful (reqstu "1") info response for CQGWebViewActivity, opens ReChargeActivity for
 * result with request code 1, passing the string from the detail's getSinaDepositIOS as its data.
 * The constructor flags go unchanged to MyInfoParser, and other responses do nothing here.
 */
package com.zalrera.android.activity;

import android.app.Activity;

import com.zalrera.android.activity.myinfo.ReChargeActivity;
import com.zalrera.android.callback.MyInfoParser;
import com.zalrera.android.domain.MyInfoDomain;
import com.zalrera.android.utils.IntentUtils;

class RechargeCallback extends MyInfoParser {
    final CQGWebViewActivity hostActivity;

    RechargeCallback(CQGWebViewActivity host, Activity activity, boolean gestureVerify, boolean finishOnError) {
        super(activity, gestureVerify, finishOnError);
        this.hostActivity = host;
    }

    @Override // com.zalrera.android.callback.MyInfoParser
    public void onSuccess(MyInfoDomain myInfo) {
        if (myInfo != null && myInfo.getReqstu().equals("1")) {
            IntentUtils.startActivityForResultWithString(this.hostActivity, ReChargeActivity.class, myInfo.getDetail().getSinaDepositIOS(), 1);
        }
    }
}
