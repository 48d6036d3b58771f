/*
 * Receives page clicks from IndexAdapter's header banner, and keeps the adapter and the header
 * holder so the click can read the banner's state.
 */
package com.zalrera.android.adapter;

import android.view.View;

import com.zalrera.android.domain.IndexDomain;
import com.zalrera.android.view.cycleviewpager.CycleViewPager;

/**
 * banner点击监听
 */
class BannerClickListener implements CycleViewPager.OnPageClickListener {
    final IndexAdapter adapter;
    final IndexAdapter.BannerHeaderHolder holder;

    BannerClickListener(IndexAdapter adapter, IndexAdapter.BannerHeaderHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onPageClick(IndexDomain.DetailEntity.ImagePathEntity info, int position, View imageView) {
        if (holder.banner.isAutoPlay()) {
        }
    }
}
