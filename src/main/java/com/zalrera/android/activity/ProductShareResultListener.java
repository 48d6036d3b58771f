/*
 * Receives Umeng share results for ProductDetailActivity and uses that activity as the context
 * when MobclickAgent logs the event.
 */
package com.zalrera.android.activity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Counts only successful shares as an analytics event. Errors and cancellations record nothing.
 */
class ProductShareResultListener implements UMShareListener {

    final ProductDetailActivity activity;

    ProductShareResultListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // The event carries no platform, so a success on any platform is counted under the same
        // name, shareNumber.
        MobclickAgent.onEvent(activity, "shareNumber");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }
}
