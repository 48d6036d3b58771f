/*
 * Shows a news item in a WebView at BASE_URL plus "h/n/cms/detail/", the "data" extra and a
 * trailing "?". JavaScript is on, CqgWebViewClient's counterpart NewsWebViewClient is set after
 * loading starts, and the chrome client is always set. The back arrow closes the screen.
 */
package com.zalrera.android.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.utils.ApiConstants;

public class NewsWebViewActivity extends BaseActivity {
    private WebView webView;
    private String url;
    ProgressBar progressBar;
    boolean firstLoad = true;
    @Override
    protected void initView() {
        setContentView(R.layout.news_webview_activity);
    }
    @Override
    protected void initData() {
    }
    @Override
    protected void initListener() {
    }
    @Override
    protected void initTitle() {


        ((TextView) findViewById(R.id.tv_noright_title)).setText("新闻公告");
        // Concatenation turns a missing extra into the text "null", so url is never null or empty
        // and the check below always loads it.
        url = ApiConstants.BASE_URL + "h/n/cms/detail/"+ getIntent().getStringExtra("data")+"?";
        webView = (WebView) findViewById(R.id.wv_nwebview_activity);
        progressBar = (ProgressBar) findViewById(R.id.pb_nwb_activity);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        webSettings.setSupportZoom(true);
        // The last setSupportZoom call decides, so zoom ends up off.
        webView.getSettings().setSupportZoom(false);

        if (url != null && url.length() > 0) {
            webView.loadUrl(url);//加载url
            webView.setWebViewClient(new NewsWebViewClient(this));
        }
        webView.setWebChromeClient(new NewsChromeClient(this));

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
        findViewById(R.id.iv_noright_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_noright_back:
                finish();
                break;
        }

    }

}
