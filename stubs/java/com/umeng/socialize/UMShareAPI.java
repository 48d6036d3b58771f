// Stand-in for the Umeng share SDK's UMShareAPI. There is no real sign-in: WeChat authorisation completes only
// for an identity a test has set with setWeixinIdentityForTest; otherwise the user cancels.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();
    private static Map<String, String> weixinIdentity;

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /** Test-only: the WeChat identity (e.g. "openid") that the next sign-ins return; null makes them cancel. */
    public static void setWeixinIdentityForTest(Map<String, String> identity) {
        weixinIdentity = identity;
    }

    /**
     * Does nothing in this stub, unlike Umeng, which hands the result back to the pending sign-in
     * or share.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> identity = platform == SHARE_MEDIA.WEIXIN ? weixinIdentity : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (identity != null) {
                    listener.onComplete(platform, 0, identity);
                } else {
                    listener.onCancel(platform, 0);
                }
            }
        });
    }
}
