/*
 * Uses the BaseActivity hooks in order. initView sets the layout, and initTitle calls showPage.
 * showPage fills in the title, loads the page, and then triggers loadData once to wire up the back
 * button.
 */
package com.zalrera.android.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalrera.android.R;
import com.zalrera.android.base.BaseActivity;
import com.zalrera.android.utils.ApiConstants;

/**
 * The user agreement page of registration: a title bar and the server's page in a WebView.
 */
public class RegistAccountActivity extends BaseActivity {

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
        showPage("用户协议", "h/n/agreement/register");
    }

    /**
     * Subclasses reuse this by overriding initTitle with their own title and path. The path is
     * appended to ApiConstants.BASE_URL exactly as written, with no separator added.
     */
    final void showPage(String title, String path) {
        ((TextView) findViewById(R.id.tv_noright_title)).setText(title);
        ((WebView) findViewById(R.id.wv_agreement_activity)).loadUrl(ApiConstants.BASE_URL + path);
        // Must run after setContentView, because loadData looks up the back button. A second
        // showPage call would not attach the listener again.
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
