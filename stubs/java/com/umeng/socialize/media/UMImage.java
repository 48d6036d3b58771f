// Stand-in for the Umeng share SDK's share image, made from a drawable resource.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    /**
     * The context and drawable are ignored in this stub, unlike Umeng, whose UMImage holds the
     * image to share.
     */
    public UMImage(Context context, int resId) {
    }
}
