/*
 * Keeps navigation inside NewsWebViewActivity's WebView. A URL containing the back-to-app path
 * closes the activity, and any other URL loads in the same view. Returning true stops another app
 * from handling either case.
 */
package com.zalrera.android.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsWebViewClient extends WebViewClient {
    final NewsWebViewActivity hostActivity;

    NewsWebViewClient(NewsWebViewActivity host) {
        this.hostActivity = host;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.contains("/hs/n/back/to/app")) {
            this.hostActivity.finish();
        } else {
            view.loadUrl(url);
        }
        return true;
    }
}
