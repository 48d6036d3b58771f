/*
 * Handles the userLevel request that WxBindCallback sends after a successful bind. A non-null
 * response with reqstu "1" has its detail saved as the user level in the application session, and
 * other responses are ignored. The parent callback is stored but not read.
 */
package com.zalrera.android.activity;

import android.app.Activity;

import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.zalrera.MyApplication;

class UserLevelCallback extends RegisterParser {
    final WxBindCallback parentCallback;

    UserLevelCallback(WxBindCallback parentCallback, Activity activity, boolean gestureVerify) {
        super(activity, gestureVerify);
        this.parentCallback = parentCallback;
    }

    @Override // com.zalrera.android.callback.RegisterParser
    public void onSuccess(RegisterDomain register) {
        if (register != null && register.getReqstu().equals("1")) {
            MyApplication.instance.getUserSession().setUserLevel(register.getDetail());
        }
    }
}
