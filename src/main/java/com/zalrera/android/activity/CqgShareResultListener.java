/*
 * Receives the outcome of shares started from CQGWebViewActivity and records each successful one
 * as the analytics event shareNumber through MobclickAgent. Errors and cancellations are ignored
 * and record nothing.
 */
package com.zalrera.android.activity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class CqgShareResultListener implements UMShareListener {
    final CQGWebViewActivity hostActivity;

    CqgShareResultListener(CQGWebViewActivity host) {
        this.hostActivity = host;
    }

    @Override // com.umeng.socialize.UMShareListener
    public void onResult(SHARE_MEDIA platform) {
        MobclickAgent.onEvent(this.hostActivity, "shareNumber");
    }

    @Override // com.umeng.socialize.UMShareListener
    public void onError(SHARE_MEDIA platform, Throwable t) {
    }

    @Override // com.umeng.socialize.UMShareListener
    public void onCancel(SHARE_MEDIA platform) {
    }
}
