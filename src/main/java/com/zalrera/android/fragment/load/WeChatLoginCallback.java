/*
 * Handles the server reply to a WeChat login and reaches the fragment through the
 * WeChatAuthListener that created it. Status "1" stores the returned token in the session and
 * AppConfig, blanks the phone, password and openId, and sends a userLevel request.
 * WxUserLevelCallback handles that request and later closes the activity. Status "0" opens
 * WxBindPhoneActivity with the saved openid and finishes this activity.
 */
package com.zalrera.android.fragment.load;

import android.app.Activity;

import okhttp3.Call;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.activity.WxBindPhoneActivity;
import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.IntentUtils;

class WeChatLoginCallback extends RegisterParser {
    final WeChatAuthListener authListener;

    WeChatLoginCallback(WeChatAuthListener authListener, Activity activity, boolean gestureVerify) {
        super(activity, gestureVerify);
        this.authListener = authListener;
    }

    @Override
    public void onError(Call httpRequest, Exception e) {
        super.onError(httpRequest, e);
        // Re-enables the login button after a network error, the same way LoginCallback's error
        // path does.
        authListener.fragment.loginButton.setEnabled(true);
    }

    @Override
    public void onSuccess(RegisterDomain domain) {
        if (domain.getReqstu().equals("1")) {
            MyApplication.instance.getUserSession().setToken(domain.getDetail());
            MyApplication.instance.getUserSession().setPassword("");

            MyApplication.instance.getUserSession().setPhone("");
            MyApplication.instance.getUserSession().setOpenId("");
            AppConfig.setToken(domain.getDetail());
            // The token is taken straight from the reply; it matches what AppConfig.setToken just
            // stored.
            HttpBuilderClient.get().url(ApiConstants.FUND_PASSWORD_URL + "userLevel")
                    .addParams("token", domain.getDetail())
                    .build().execute(new WxUserLevelCallback(this, authListener.fragment.getActivity(), false));
        } else if (domain.getReqstu().equals("0")) {
            // Runs only for status "0"; any status other than "1" or "0" leaves the screen
            // unchanged and shows no message.
            IntentUtils.startActivityWithString(authListener.fragment.getActivity(), WxBindPhoneActivity.class, authListener.fragment.openId);
            // Finishing here means the bind screen replaces the login screen instead of sitting on
            // top of it.
            authListener.fragment.getActivity().finish();
        }
    }
}
