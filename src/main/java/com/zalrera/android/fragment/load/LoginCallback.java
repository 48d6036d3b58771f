/*
 * Handles the server reply to the phone-and-password login that LoginFragment sends. When reqstu
 * is "1", it fills the application's user session and AppConfig with the returned token. It then
 * sends a userLevel request, which UserLevelCallback handles, and closes the hosting activity. Any
 * other status shows a toast built from the warn code. The success and error paths both re-enable
 * the login button that LoginFragment disabled before sending, so the user can try again.
 */
package com.zalrera.android.fragment.load;

import android.app.Activity;

import okhttp3.Call;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.zalrera.MyApplication;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.CommonUtils;
import com.zalrera.android.utils.Md5Hash;
import com.zalrera.android.utils.ToastHelper;

//登录回调
class LoginCallback extends RegisterParser {
    final LoginFragment loginFragment;
    /**
     * The trimmed phone that the request was sent with, kept so the session stores it only after
     * the server accepts the login.
     */
    final String phone;

    LoginCallback(LoginFragment loginFragment, Activity activity, boolean gestureVerify, String phone) {
        super(activity, gestureVerify);
        this.loginFragment = loginFragment;
        this.phone = phone;
    }

    @Override
    public void onError(Call httpRequest, Exception e) {
        super.onError(httpRequest, e);
        loginFragment.loginButton.setEnabled(true);
    }

    @Override
    public void onSuccess(RegisterDomain domain) {
        loginFragment.loginButton.setEnabled(true);
        if (domain.getReqstu().equals("1")) {
            MyApplication.instance.getUserSession().setToken(domain.getDetail());
            // The password is read again from the edit text and hashed with the same Md5Hash call
            // that LoginFragment used for the request.
            MyApplication.instance.getUserSession().setPassword(Md5Hash.md5Hex(loginFragment.secretEditText.getText().toString().trim()));

            MyApplication.instance.getUserSession().setPhone(phone);
            // Clears any openId so the session holds only this phone login.
            MyApplication.instance.getUserSession().setOpenId("");
            //保存token
            AppConfig.setToken(domain.getDetail());
            //请求用户等级
            HttpBuilderClient.get().url(ApiConstants.FUND_PASSWORD_URL + "userLevel")
                    .addParams("token", AppConfig.getToken()).build()
                    .execute(new UserLevelCallback(this, loginFragment.getActivity(), false));

            // Finishes right after queuing the userLevel request, without waiting for its reply;
            // UserLevelCallback writes the level into the session whenever it arrives.
            loginFragment.getActivity().finish();
        } else {
            ToastHelper.showToast(loginFragment.getActivity(), CommonUtils.codeToMessage(domain.getWarnCode()));
        }
    }
}
