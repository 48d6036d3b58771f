package com.zalrera.android.fragment.load;

import com.zalrera.android.utils.ToastHelper;
import com.e.a.a.b_2;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class WeChatAuthListener implements UMAuthListener {
    final LoginFragment fragment;

    WeChatAuthListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
        if (map != null) {
            fragment.openId = map.get("openid");

            //微信登录，若未绑定则绑定，若绑定则登录成功
            b_2.g().a("https://appserver.example/hs/n/log/weChatLogin")
                    .a("openid", fragment.openId)
                    .a("oprDevice", "4")
                    .a().b(new WeChatLoginCallback(this, fragment.getActivity(), false));
        } else {
            ToastHelper.showToast(fragment.getActivity(), "微信授权失败");
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        ToastHelper.showToast(fragment.getActivity(), "微信授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {

    }
};
