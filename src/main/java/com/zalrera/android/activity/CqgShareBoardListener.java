/*
 * Starts a Umeng share to whichever platform the user picks on the share board of
 * CQGWebViewActivity. Every share passes the activity's shareListener as its callback, so results
 * go to the listener that the activity holds. The same title, text and share image are used on
 * both paths.
 */
package com.zalrera.android.activity;

import com.zalrera.android.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

class CqgShareBoardListener implements ShareBoardlistener {
    final CQGWebViewActivity hostActivity;

    CqgShareBoardListener(CQGWebViewActivity host) {
        this.hostActivity = host;
    }

    @Override // com.umeng.socialize.utils.ShareBoardlistener
    public void onclick(SnsPlatform sns_platform, SHARE_MEDIA share_media) {
        // Email and SMS get the link appended to the message text. All other platforms get the
        // text alone, with the link set as the target URL.
        if (share_media.equals(SHARE_MEDIA.EMAIL) || share_media.equals(SHARE_MEDIA.SMS)) {
            new ShareAction(this.hostActivity).setPlatform(share_media).setCallback(this.hostActivity.shareListener).withTitle("\u793a\u4f8b\u7406\u8d22").withText("\u85aa\u8d22\u5bcc\uff0c\u5fc3\u5475\u62a4\u3002" + "http://www.service.example/").withMedia(new UMImage(this.hostActivity, R.mipmap.share_zalrera)).share();
        } else {
            new ShareAction(this.hostActivity).setPlatform(share_media).setCallback(this.hostActivity.shareListener).withTitle("\u793a\u4f8b\u7406\u8d22").withText("\u85aa\u8d22\u5bcc\uff0c\u5fc3\u5475\u62a4\u3002").withMedia(new UMImage(this.hostActivity, R.mipmap.share_zalrera)).withTargetUrl("http://www.service.example/").share();
        }
    }
}
