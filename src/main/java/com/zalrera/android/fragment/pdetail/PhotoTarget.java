package com.zalrera.android.fragment.pdetail;

import android.widget.ImageView;

import com.zalrera.android.view.photoview.PhotoView;

class PhotoTarget extends com.bumptech.glide.g.b.e{
    final PictureClickListener listener;
    final PhotoView photoView;
    PhotoTarget(PictureClickListener listener, ImageView image, PhotoView photoView){
        super(image);
        this.listener=listener;
        this.photoView=photoView;
    }
    @Override
    public void a(com.bumptech.glide.d.d.c.b_2 resource, com.bumptech.glide.g.a.c_2 glideAnimation) {
        super.a(resource,glideAnimation);
        photoView.setEnabled(true);
    }
}
