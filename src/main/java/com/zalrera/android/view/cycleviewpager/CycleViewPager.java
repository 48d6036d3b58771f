/*
 * Builds one ImageView per banner entry and gives the list to the shared cycling pager. setContext
 * must come before setData, since the views and Glide loads use that context. setInfiniteLoop must
 * also come before setData, because the copies are added there. A click reports the entry from
 * infos at the page's real index.
 */
package com.zalrera.android.view.cycleviewpager;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalrera.android.R;
import com.zalrera.android.domain.IndexDomain;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图: one image per entry, loaded from its path. With infinite loop on, a copy of the last
 * image goes first and a copy of the first goes last, so the banner runs round endlessly.
 */
public class CycleViewPager extends CyclePagerFragment {

    public interface OnPageClickListener {
        void onPageClick(IndexDomain.DetailEntity.ImagePathEntity info, int position, View imageView);
    }

    private Context context;

    public void setInfiniteLoop(boolean infiniteLoop) {
        cycle = infiniteLoop;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(List<IndexDomain.DetailEntity.ImagePathEntity> images,
                        List<IndexDomain.DetailEntity.ImagePathEntity> infos,
                        OnPageClickListener clickListener) {
        List<View> views = new ArrayList<View>();
        int count = images.size();
        // With one image no copies are added, and the shared pager's looping is also off for fewer
        // than three views.
        if (cycle && count > 1) {
            // The leading copy carries the last real index, so clicking it reports the same entry
            // as the last real page.
            views.add(createImage(images.get(count - 1), infos, count - 1, clickListener));
        }
        for (int i = 0; i < count; i++) {
            views.add(createImage(images.get(i), infos, i, clickListener));
        }
        if (cycle && count > 1) {
            views.add(createImage(images.get(0), infos, 0, clickListener));
        }
        // Replaces the old views; call start to show them on a pager that already exists.
        pages = views;
    }

    public void setAutoPlay(boolean autoPlay) {
        wheel = autoPlay;
    }

    public boolean isAutoPlay() {
        return wheel;
    }

    public void setIntervalMillis(int intervalMillis) {
        interval = intervalMillis;
    }

    private ImageView createImage(IndexDomain.DetailEntity.ImagePathEntity image,
                                  final List<IndexDomain.DetailEntity.ImagePathEntity> infos,
                                  final int position, final OnPageClickListener clickListener) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide shows the placeholder until the image at the entry's path is loaded.
        Glide.with(context).load(image.getPath()).placeholder(R.mipmap.default_pic).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // infos is read by the real index, so it needs at least as many entries as
                    // images.
                    clickListener.onPageClick(infos.get(position), position, v);
                }
            }
        });
        return imageView;
    }
}
