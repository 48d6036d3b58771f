package com.zalrera.android.fragment.load;

import android.app.Activity;

import a.k;

import com.e.a.a.b_2;
import com.zalrera.android.activity.WxBindPhoneActivity;
import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.IntentUtils;

class WeChatLoginCallback extends RegisterParser {
    final WeChatAuthListener authListener;

    WeChatLoginCallback(WeChatAuthListener authListener, Activity activity, boolean tip) {
        super(activity, tip);
        this.authListener = authListener;
    }

    @Override
    public void onFailure(k httpRequest, Exception e) {
        super.onFailure(httpRequest, e);
        authListener.fragment.loginButton.setEnabled(true);
    }

    @Override
    public void onSuccess(RegisterDomain domain) {
        if (domain.getReqstu().equals("1")) {
            MyApplication.instance.getUserSession().setDetail(domain.getDetail());
            MyApplication.instance.getUserSession().setPassword("");

            MyApplication.instance.getUserSession().setPhone("");
            MyApplication.instance.getUserSession().setOpenId("");
            AppConfig.setToken(domain.getDetail());
            b_2.g().a("https://appserver.example/hs/l/fundpwd/userLevel")
                    .a("token", domain.getDetail())
                    .a().b(new WxUserLevelCallback(this, authListener.fragment.getActivity(), false));
        } else if (domain.getReqstu().equals("0")) {
            IntentUtils.startActivityWithExtra(authListener.fragment.getActivity(), WxBindPhoneActivity.class, authListener.fragment.openId);
            authListener.fragment.getActivity().finish();
        }
    }
}
