/*
 * Receives share results for ThirdFragment. Each successful share records a "shareNumber" event
 * through MobclickAgent, while errors and cancellations are ignored and record nothing.
 */
package com.zalrera.android.fragment.index;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final ThirdFragment fragment;

    ShareResultListener(ThirdFragment thirdfragment) {
        super();
        fragment = thirdfragment;
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        MobclickAgent.onEvent(fragment.getActivity(), "shareNumber");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

}
