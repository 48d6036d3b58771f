/*
 * Shows page-load progress for NewsWebViewActivity using that host's firstLoad flag and
 * progressBar. The loading dialog is shown at progress 0 only while firstLoad is still true, and
 * that flag is then cleared. Any later progress dismisses the dialog. The bar shows each value
 * below 100 and is hidden at 100.
 */
package com.zalrera.android.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zalrera.android.utils.CommonUtils;

class NewsChromeClient extends WebChromeClient {
    final NewsWebViewActivity hostActivity;

    NewsChromeClient(NewsWebViewActivity host) {
        this.hostActivity = host;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 0) {
            if (this.hostActivity.firstLoad) {
                CommonUtils.showLoading(this.hostActivity);
                this.hostActivity.firstLoad = false;
            }
        } else {
            CommonUtils.dismissLoading();
        }
        if (newProgress == 100) {
            this.hostActivity.progressBar.setVisibility(View.GONE);
            return;
        }
        this.hostActivity.progressBar.setVisibility(View.VISIBLE);
        this.hostActivity.progressBar.setProgress(newProgress);
    }
}
