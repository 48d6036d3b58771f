/*
 * Shows a page in a WebView, built from either a URL or inline HTML passed in the intent's "data"
 * extra. initTitle builds the view and resets AppConfig.featureEnabled to true. It then attaches
 * BackToAppWebViewClient, which handles the back-to-app URL, and ProgressChromeClient, which
 * drives progressBar and firstLoad. Back navigation opens IndexActivity or finishes with result 1,
 * depending on the "finish" extra.
 */
package com.zalrera.android.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zalrera.android.R;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.IntentUtils;

public class WebViewActivity extends BaseActivity {

    private String dataUrl;
    private WebView webView;
    /**
     * Package-private so ProgressChromeClient can update and hide it.
     */
    ProgressBar progressBar;
    /**
     * Cleared by ProgressChromeClient after the first progress 0, so the loading dialog shows once
     * per activity instance.
     */
    boolean firstLoad = true;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onBackPressed(){
        navigateBack();
    }

    private void navigateBack() {
        // Only a "finish" extra equal to "customContent" after trimming opens IndexActivity; that
        // path sets no result and leaves this activity unfinished.
        if (this.getIntent().hasExtra("finish") && this.getIntent().getStringExtra("finish").trim().equals("customContent")) {
            IntentUtils.startActivity(this, IndexActivity.class);
        }else{
            // Result code 1 goes to whichever activity started this one for result, e.g.
            // VerifiedActivity through OpenUrlCallback with request code 1.
            setResult(1);
            finish();
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.webview_activity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        // Set before the navigation client is attached, because BackToAppWebViewClient reads the
        // flag and clears it on the first back-to-app URL of a "tender" flow.
        AppConfig.featureEnabled = true;

        dataUrl = this.getIntent().getStringExtra("data");
        webView = (WebView) findViewById(R.id.wv_webview_activity);
        progressBar = (ProgressBar) findViewById(R.id.pb_wb_activity);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true); // 可以缩放
        webView.getSettings().setSupportZoom(false); // 不可缩放
        // With empty or missing data, no content is loaded and no navigation client is set; only
        // the chrome client is attached.
        if (dataUrl != null && dataUrl.length() > 0) {
            // The "ID" extra marks the data as HTML content instead of a URL
            if (!this.getIntent().hasExtra("ID")) {
                webView.loadUrl(dataUrl);
            }else{
                webView.loadDataWithBaseURL("",dataUrl,"text/html","utf-8","");
            }
            webView.setWebViewClient(new BackToAppWebViewClient(this));
        }
        webView.setWebChromeClient(new ProgressChromeClient(this));

        loadDataIfNeeded();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData() {

    }
}
