package com.zalrera.android.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.utils.ApiConstants;

/**
 * The Sina pay account agreement page of verification: a title bar and the server's page in a WebView.
 */
public class SinaPayAccountActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.agreement_activity);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {
        ((TextView) findViewById(R.id.tv_noright_title)).setText("新浪支付账户协议");
        ((WebView) findViewById(R.id.wv_agreement_activity)).loadUrl(ApiConstants.BASE_URL + "h/n/agreement/sinapay");
        loadDataIfNeeded();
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
