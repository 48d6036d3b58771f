/*
 * Start-button handler for the guide pager's last page: it marks the guide as seen, then opens the
 * index screen.
 */
package com.zalrera.android.adapter;

import android.view.View;

/**
 * 引导页，通过按钮跳转到主页
 */
class GuideClickListener implements View.OnClickListener {
    final GuidePagerAdapter adapter;

    GuideClickListener(GuidePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.markGuideSeen();
        adapter.startIndexActivity();
    }
}
