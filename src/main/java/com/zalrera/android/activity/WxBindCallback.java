/*
 * Handles the bindingWeChat response sent from WxBindPhoneActivity. Both outcomes re-enable the
 * host's bind button, which onClick disables before sending. On reqstu "1", the user session
 * receives the returned token, the MD5 hex of the password still in secretInput, the phone given
 * at construction, and an empty openId. The token is then copied into AppConfig, the user level is
 * requested, and the host finishes.
 */
package com.zalrera.android.activity;

import android.app.Activity;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.Md5Hash;
import com.zalrera.android.utils.ToastHelper;

import okhttp3.Call;

class WxBindCallback extends RegisterParser {
    /**
     * The trimmed phone number that was sent, kept so the session records the number that was
     * bound rather than the input's current text.
     */
    final String phone;
    final WxBindPhoneActivity hostActivity;

    WxBindCallback(WxBindPhoneActivity host, Activity activity, boolean gestureVerify, String phone) {
        super(activity, gestureVerify);
        this.hostActivity = host;
        this.phone = phone;
    }

    @Override // com.zalrera.android.callback.RegisterParser
    public void onError(Call request, Exception e) {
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
            MyApplication.instance.getUserSession().setOpenId("");
            // AppConfig must hold the token before the next request, which reads it back through
            // AppConfig.getToken().
            AppConfig.setToken(register.getDetail());

            HttpBuilderClient.get()
                    .url(ApiConstants.FUND_PASSWORD_URL + "userLevel")
                    .addParams("token", AppConfig.getToken())
                    .build()
                    .execute(new UserLevelCallback(this, this.hostActivity, false));

            // The host finishes right after the userLevel request is queued; UserLevelCallback
            // only writes the session and does not need the screen.
            this.hostActivity.finish();
        } else {
            // A failed bind keeps the screen open and shows the message mapped from the server's
            // warn code.
            ToastHelper.showToast(this.hostActivity, CommonUtils.codeToMessage(register.getWarnCode()));
        }
    }
}
