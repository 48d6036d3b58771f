/*
 * Intercepts every navigation in WebViewActivity's WebView. URLs are loaded inside the same view,
 * except one containing the back-to-app path. For that path, the host intent's "type" and
 * "recharge" extras and the static AppConfig.featureEnabled flag decide whether to open
 * IndexActivity or to finish. WebViewActivity.initTitle sets that flag to true before this client
 * is attached.
 */
package com.zalrera.android.activity;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.IntentUtils;
import com.umeng.analytics.MobclickAgent;

class BackToAppWebViewClient extends WebViewClient {
    final WebViewActivity hostActivity;

    BackToAppWebViewClient(WebViewActivity host) {
        this.hostActivity = host;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The page loads this path when it hands control back to the app
        if (url.contains("/hs/n/back/to/app")) {
            Log.e("WebViewActivity", url);
            if (this.hostActivity.getIntent().hasExtra("type") && this.hostActivity.getIntent().getStringExtra("type").equals("tender")) {
                // The flag is cleared before navigating, so a second back-to-app URL in the same
                // screen takes the else branch and only finishes. The first one in a "tender" flow
                // logs paySuccess and opens IndexActivity without finishing this activity.
                if (AppConfig.featureEnabled) {
                    Log.e("WebViewActivity1", "" + AppConfig.featureEnabled);
                    AppConfig.featureEnabled = false;
                    MobclickAgent.onEvent(this.hostActivity, "paySuccess");
                    IntentUtils.startActivity(this.hostActivity, IndexActivity.class);
                } else {
                    this.hostActivity.finish();
                }
            } else {
                if (this.hostActivity.getIntent().hasExtra("recharge") && this.hostActivity.getIntent().getStringExtra("recharge").equals("recharge")) {
                    MobclickAgent.onEvent(this.hostActivity, "RechargeSuccessN");
                }
                this.hostActivity.finish();
            }
        } else {
            view.loadUrl(url);
        }
        // Returning true for every URL keeps all navigation inside this WebView instead of handing
        // it to another app.
        return true;
    }
}
