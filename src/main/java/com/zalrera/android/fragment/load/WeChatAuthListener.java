/*
 * Receives the result of the WeChat OAuth that LoginFragment starts, and turns a successful
 * authorization into a weChatLogin request. The openid is saved on the fragment before the request
 * is built, because WeChatLoginCallback later reads fragment.openId to open the bind-phone screen.
 * A null map and an error both show the same authorization-failed toast. A cancel does nothing.
 */
package com.zalrera.android.fragment.load;

import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.ToastHelper;
import com.net.http.client.HttpBuilderClient;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class WeChatAuthListener implements UMAuthListener {
    final LoginFragment fragment;

    WeChatAuthListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
        if (map != null) {
            // Map.get returns null when the map has no openid key; that value is stored and sent
            // unchanged.
            fragment.openId = map.get("openid");

            //微信登录，若未绑定则绑定，若绑定则登录成功
            HttpBuilderClient.get().url(ApiConstants.LOG_URL + "weChatLogin")
                    .addParams("openid", fragment.openId)
                    .addParams("oprDevice", "4")
                    .build().execute(new WeChatLoginCallback(this, fragment.getActivity(), false));
        } else {
            ToastHelper.showToast(fragment.getActivity(), "微信授权失败");
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
        ToastHelper.showToast(fragment.getActivity(), "微信授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {

    }
}
