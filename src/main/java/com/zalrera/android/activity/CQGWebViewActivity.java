/*
 * Shows a web page whose address comes from the "data" string extra, with buttons to share, to
 * invest, and to go back. initTitle reads the extra and sets up the WebView with JavaScript, DOM
 * storage and zoom. It loads the page and installs CqgWebViewClient only when the address is
 * non-empty, but always installs the chrome client. Sharing opens a share board over
 * AppConfig.shareMediaList. The invest button sends a token-bearing GET to the "summary" endpoint
 * and hands the reply to RechargeCallback. onActivityResult passes every result on to UMShareAPI.
 */
package com.zalrera.android.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.net.http.client.HttpBuilderClient;
import com.zalrera.android.R;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.utils.ApiConstants;
import com.zalrera.android.utils.AppConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.utils.ShareBoardlistener;

public class CQGWebViewActivity extends BaseActivity {
    private WebView webView;
    private String url;
    ProgressBar progressBar;
    boolean firstLoad = true;
    UMShareListener shareListener = new CqgShareResultListener(this);
    /**
     * Receives taps on the share board items opened in onClick; built with a reference to this
     * activity.
     */
    private ShareBoardlistener shareBoardListener = new CqgShareBoardListener(this);

    @Override
    protected void initView() {
        setContentView(R.layout.cqg_webview_activity);
    }
    @Override
    protected void initData() {
    }
    @Override
    protected void initListener() {
    }
    @Override
    protected void initTitle() {
        url = getIntent().getStringExtra("data");
        webView = (WebView) findViewById(R.id.wv_webview_activity);
        progressBar = (ProgressBar) findViewById(R.id.pb_wb_activity);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 启用DOM存储
        webSettings.setDomStorageEnabled(true);
        // 设置支持缩放
        webSettings.setSupportZoom(true);
        // A null or empty extra leaves the WebView blank, with no page loaded and no
        // CqgWebViewClient set.
        if (url != null && url.length() > 0) {
            webView.loadUrl(url);
            webView.setWebViewClient(new CqgWebViewClient(this));
        }
        webView.setWebChromeClient(new CqgChromeClient(this));

        loadDataIfNeeded();
    }
    @Override
    protected void loadData() {
        // Click handlers are attached here rather than in initListener, and all three lead to
        // onClick below.
        findViewById(R.id.rl_pdetail_share).setOnClickListener(this);
        findViewById(R.id.tv_pdetail_ljtz).setOnClickListener(this);
        findViewById(R.id.iv_cqg_back).setOnClickListener(this);


    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pdetail_share://分享
                new ShareAction(CQGWebViewActivity.this)
                        .setDisplayList(AppConfig.shareMediaList)
                        .setShareboardclickCallback(shareBoardListener)
                        .open();
                break;
            case R.id.tv_pdetail_ljtz://立即投资
                // The token is read from AppConfig when the button is tapped, so a login made
                // after this page opened is used.
                HttpBuilderClient.get().url(ApiConstants.UC_URL + "summary")
                        .addParams("token", AppConfig.getToken())
                        .build().execute(new RechargeCallback(this, this, false, false));
                break;
            case R.id.iv_cqg_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to the share SDK, so share flows that went through another activity
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // Back always closes the screen; the WebView's own page history is not walked back.
        exit();
    }

    private void exit() {
        finish();

    }
}
