package com.zalrera.android.activity;

import android.app.Activity;

import com.e.a.a.b_2;
import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.Md5Hash;
import com.zalrera.android.utils.ToastHelper;

import a.k;

class WxBindCallback extends RegisterParser {
    final String phone;
    final WxBindPhoneActivity hostActivity;

    WxBindCallback(WxBindPhoneActivity host, Activity activity, boolean flag, String phone) {
        super(activity, flag);
        this.hostActivity = host;
        this.phone = phone;
    }

    @Override // com.zalrera.android.callback.RegisterParser
    public void onError(k request, Exception e) {
        super.onError(request, e);
        this.hostActivity.bindButton.setEnabled(true);
    }

    @Override // com.zalrera.android.callback.RegisterParser
    public void onSuccess(RegisterDomain register) {
        this.hostActivity.bindButton.setEnabled(true);
        if (register.getReqstu().equals("1")) {
            MyApplication.instance.getUserSession().setToken(register.getDetail());
            MyApplication.instance.getUserSession().setPassword(Md5Hash.md5Hex(this.hostActivity.secretInput.getText().toString().trim()));
            MyApplication.instance.getUserSession().setPhone(this.phone);
            MyApplication.instance.getUserSession().setCachedValue("");
            AppConfig.setToken(register.getDetail());

            b_2.g()
                    .a("http://appserver.service.example/hs/l/fundpwd/userLevel")
                    .a("token", AppConfig.getToken())
                    .a()
                    .b(new UserLevelCallback(this, this.hostActivity, false));

            this.hostActivity.finish();
        } else {
            ToastHelper.showToast(this.hostActivity, CommonUtils.codeToMessage(register.getWarnCode()));
        }
    }
}
