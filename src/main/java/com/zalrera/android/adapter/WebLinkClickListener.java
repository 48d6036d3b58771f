/*
 * Opens CQGWebViewActivity, passing IndexAdapter's webUrl as the string, when the header's link
 * row is tapped. The adapter's context must be an Activity for the cast to succeed.
 */
package com.zalrera.android.adapter;

import android.app.Activity;
import android.view.View;

import com.zalrera.android.activity.CQGWebViewActivity;
import com.zalrera.android.utils.IntentUtils;

/**
 * 点击网页连接的点击监听
 */
class WebLinkClickListener implements View.OnClickListener {
    final IndexAdapter adapter;

    WebLinkClickListener(IndexAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        IntentUtils.startActivityWithString((Activity) adapter.context, CQGWebViewActivity.class, adapter.webUrl);
    }
}
