/*
 * Runs the share when a platform is picked on the share board. It sends the fixed title, text and
 * app image to the chosen platform, and reports the result to the fragment's shareListener.
 */
package com.zalrera.android.fragment.index;

import com.zalrera.android.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

class ShareBoardClickListener implements ShareBoardlistener {
    final ThirdFragment fragment;

    ShareBoardClickListener(ThirdFragment thirdfragment) {
        super();
        fragment = thirdfragment;
    }

    @Override
    public void onclick(SnsPlatform snsplatform, SHARE_MEDIA share_media) {
        // Most platforms get the invite URL as a separate target URL. Email and SMS get no target
        // URL, so the invite URL is appended to the message text instead. Either way a null
        // inviteUrl is passed on unchanged.
        if (!share_media.equals(SHARE_MEDIA.EMAIL) && !share_media.equals(SHARE_MEDIA.SMS)) {
            new ShareAction(fragment.getActivity()).setPlatform(share_media).setCallback(fragment.shareListener)
                    .withTitle("示例理财").withText("薪财富，心呵护。").withMedia(new UMImage(fragment.getActivity(), R.mipmap.share_zalrera))
                    .withTargetUrl(fragment.inviteUrl).share();
        } else {
            new ShareAction(fragment.getActivity()).setPlatform(share_media).setCallback(fragment.shareListener)
                    .withTitle("示例理财").withText("薪财富，心呵护。" + fragment.inviteUrl).withMedia(new UMImage(fragment.getActivity(), R.mipmap.share_zalrera))
                    .share();
        }
    }

}
