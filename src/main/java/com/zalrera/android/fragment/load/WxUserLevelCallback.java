/*
 * Last step of a bound WeChat login. When reqstu is "1", it stores the returned user level in the
 * session and then finishes the login activity, reaching it through WeChatLoginCallback,
 * WeChatAuthListener and LoginFragment. Any other status leaves the activity open, whereas the
 * phone flow closes it before the level arrives.
 */
package com.zalrera.android.fragment.load;

import android.app.Activity;

import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.zalrera.MyApplication;

class WxUserLevelCallback extends RegisterParser {
    final WeChatLoginCallback wxLoginCallback;

    WxUserLevelCallback(WeChatLoginCallback wxLoginCallback, Activity activity, boolean gestureVerify) {
        super(activity, gestureVerify);
        this.wxLoginCallback = wxLoginCallback;
    }

    @Override
    public void onSuccess(RegisterDomain domain) {
        if (domain.getReqstu().equals("1")) {
            MyApplication.instance.getUserSession().setUserLevel(domain.getDetail());
            wxLoginCallback.authListener.fragment.getActivity().finish();
        }
    }
}
