/*
 * Glide target for the enlarged picture: the base ImageView target displays the loaded drawable,
 * then the PhotoView is enabled again after PictureClickListener disabled it before loading.
 */
package com.zalrera.android.fragment.pdetail;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

import com.zalrera.android.view.photoview.PhotoView;

class PhotoTarget extends GlideDrawableImageViewTarget{
    final PictureClickListener listener;
    final PhotoView photoView;
    PhotoTarget(PictureClickListener listener, ImageView image, PhotoView photoView){
        super(image);
        this.listener=listener;
        this.photoView=photoView;
    }
    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        super.onResourceReady(resource,glideAnimation);
        // Called for the loaded image, not for the placeholder, so zooming applies only to the
        // real picture.
        photoView.setEnabled(true);
    }
}
