/*
 * Keeps every link followed in CQGWebViewActivity's WebView inside that view by loading it there
 * and returning true, so no outside app is started; page-finished handling adds nothing beyond the
 * default.
 */
package com.zalrera.android.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CqgWebViewClient extends WebViewClient {
    final CQGWebViewActivity hostActivity;

    CqgWebViewClient(CQGWebViewActivity host) {
        this.hostActivity = host;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
