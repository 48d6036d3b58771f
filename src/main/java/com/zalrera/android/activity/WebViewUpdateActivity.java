/*
 * Shows a URL from the intent's "data" extra in a WebView that can also upload files from the
 * page. UploadChromeClient stores the page's pending upload callback in filePathCallback or
 * filePathCallbackLollipop and launches a picker. onActivityResult then delivers the picked file
 * to the callback that matches the platform level and request code, and clears it.
 * UpdateWebViewClient keeps links inside the view. Back navigation works as in WebViewActivity: it
 * opens IndexActivity for a "customContent" finish extra, otherwise it finishes with result 1.
 */
package com.zalrera.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zalrera.android.R;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.IntentUtils;

public class WebViewUpdateActivity extends BaseActivity {
    /**
     * Request code for the single-Uri picker; 100 marks the Uri[] picker, and onActivityResult
     * chooses the callback from both the API level and this code.
     */
    final static int FILE_CHOOSER_REQUEST = 1;
    public final static int FILE_CHOOSER_LOLLIPOP_REQUEST = 100;

    private String dataUrl;
    /**
     * Pending upload callbacks set by UploadChromeClient; each is answered once and set back to
     * null, so a non-null value means the page is still waiting for a file.
     */
    ValueCallback<Uri> filePathCallback;
    public ValueCallback<Uri[]> filePathCallbackLollipop;
    private WebView webView;
    ProgressBar progressBar;
    boolean firstLoad = true;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On Lollipop and later only the Uri[] callback is answered, and parseResult yields null
        // for a cancelled pick so the page's request still completes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            if (requestCode == FILE_CHOOSER_LOLLIPOP_REQUEST && filePathCallbackLollipop != null){
                filePathCallbackLollipop.
                        onReceiveValue(WebChromeClient.FileChooserParams
                                .parseResult(resultCode, data));
                filePathCallbackLollipop = null;
            }
        }else {
            if (requestCode == FILE_CHOOSER_REQUEST && filePathCallback != null)
            {
                // A cancelled pick or missing intent data sends null, which still completes the
                // page's request before the callback is cleared.
                Uri result = (data == null || resultCode != RESULT_OK ? null
                        : data.getData());
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        }
    }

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

    /**
     * Same rule as WebViewActivity: a trimmed "finish" extra of "customContent" opens
     * IndexActivity without finishing; anything else finishes with result 1.
     */
    private void navigateBack() {
        if (this.getIntent().hasExtra("finish") && this.getIntent().getStringExtra("finish").trim().equals("customContent")) {
            IntentUtils.startActivity(this, IndexActivity.class);
        }else{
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
        // Sets the same shared flag WebViewActivity sets, though neither of this activity's
        // clients reads it.
        AppConfig.featureEnabled = true;

        dataUrl = this.getIntent().getStringExtra("data");
        webView = (WebView) findViewById(R.id.wv_webview_activity);
        progressBar = (ProgressBar) findViewById(R.id.pb_wb_activity);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true); // 可以缩放
        webView.getSettings().setSupportZoom(false); // 不可缩放
        // Unlike WebViewActivity, data is always loaded as a URL and the "ID" extra is not
        // checked; with no data, no navigation client is set.
        if (dataUrl != null && dataUrl.length() > 0) {
            webView.loadUrl(dataUrl);
            webView.setWebViewClient(new UpdateWebViewClient());
        }
        webView.setWebChromeClient(new UploadChromeClient(this));

        loadDataIfNeeded();
    }

    /**
     * Loads every link in the same WebView and returns true so no other app handles it. The
     * page-start and page-finish overrides only call the defaults, and there is no back-to-app
     * handling.
     */
    public class UpdateWebViewClient extends WebViewClient{
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Configuration changes are passed straight to the base class.
        super.onConfigurationChanged(newConfig);
    }
}
