/*
 * When a request made for VerifiedActivity succeeds with reqstu "1", the returned detail is
 * URL-decoded as UTF-8 and passed to WebViewActivity, started for result with request code 1.
 * Other responses are ignored, and a decoding failure is only printed.
 */
package com.zalrera.android.activity;

import android.app.Activity;

import com.zalrera.android.callback.RegisterParser;
import com.zalrera.android.domain.RegisterDomain;
import com.zalrera.android.utils.IntentUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class OpenUrlCallback extends RegisterParser {
    final VerifiedActivity hostActivity;

    OpenUrlCallback(VerifiedActivity host, Activity activity) {
        super(activity);
        this.hostActivity = host;
    }

    @Override // com.zalrera.android.callback.RegisterParser
    public void onSuccess(RegisterDomain register) {
        if (register != null && register.getReqstu().equals("1")) {
            try {
                IntentUtils.startActivityForResultWithString(this.hostActivity, WebViewActivity.class, URLDecoder.decode(register.getDetail(), "UTF-8"), 1);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
