/*
 * Handles a platform choice on the share board of ProductDetailActivity by building a Umeng
 * ShareAction and sharing at once. The result goes to the activity's shareListener. A new UMImage
 * of the share_zalrera mipmap is made on every click.
 */
package com.zalrera.android.activity;

import com.zalrera.android.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

/**
 * Email and SMS carry the link inside the message text. Every other platform gets the same link as
 * the target URL instead. The title, image and callback are shared by both paths.
 */
class ProductShareBoardListener implements ShareBoardlistener {

    final ProductDetailActivity activity;

    ProductShareBoardListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // The platform is compared with equals, so only the exact EMAIL and SMS values take this
        // branch. Every other SHARE_MEDIA value, including any added to the enum later, falls to
        // the target-URL path.
        if (share_media.equals(SHARE_MEDIA.EMAIL) || share_media.equals(SHARE_MEDIA.SMS)) {
            new ShareAction(activity).setPlatform(share_media)
                    .setCallback(activity.shareListener)
                    .withTitle("示例财富")
                    .withText("薪财富，心呵护。" + "http://www.sample-wealth.example/")
                    .withMedia(new UMImage(activity, R.mipmap.share_zalrera))
                    .share();
        } else {
            new ShareAction(activity).setPlatform(share_media)
                    .setCallback(activity.shareListener)
                    .withTitle("示例财富")
                    .withText("薪财富，心呵护。")
                    .withMedia(new UMImage(activity, R.mipmap.share_zalrera))
                    .withTargetUrl("http://www.sample-wealth.example/")
                    .share();
        }
    }
}
