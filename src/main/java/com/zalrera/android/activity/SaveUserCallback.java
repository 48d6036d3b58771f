/*
 * When a response has reqstu "1", its detail string is stored as the user level in MyApplication's
 * user session. The VerifiedActivity reference is kept but never read in this class.
 */
package com.zalrera.android.activity;

import android.app.Activity;

import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.zalrera.MyApplication;

class SaveUserCallback extends RegisterParser {
    final VerifiedActivity hostActivity;

    SaveUserCallback(VerifiedActivity host, Activity activity, boolean gestureVerify) {
        super(activity, gestureVerify);
        this.hostActivity = host;
    }

    @Override // com.zalrera.android.callback.RegisterParser
    public void onSuccess(RegisterDomain register) {
        if (register.getReqstu().equals("1")) {
            MyApplication.instance.getUserSession().setUserLevel(register.getDetail());
        }
    }
}
