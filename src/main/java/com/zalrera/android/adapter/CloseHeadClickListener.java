/*
 * Hides the header's message strip when its close icon is tapped and records that in the user
 * session, so setupInfoSection keeps the strip hidden on later setups.
 */
package com.zalrera.android.adapter;

import android.view.View;

import com.zalrera.android.zalrera.MyApplication;

/**
 * 关闭消息布局点击监听
 */
class CloseHeadClickListener implements View.OnClickListener {
    final IndexAdapter adapter;
    final IndexAdapter.BannerHeaderHolder holder;

    CloseHeadClickListener(IndexAdapter adapter, IndexAdapter.BannerHeaderHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.messageLayout.setVisibility(View.GONE);
        MyApplication.instance.getUserSession().setMessageClose(true);
    }
}
