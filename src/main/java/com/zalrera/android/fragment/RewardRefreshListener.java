/*
 * Drives paging for RewardFragment. Pull-to-refresh just closes its indicator. Load-more either
 * stops with a toast once the rows fall short of full pages, or requests the next page.
 */
package com.zalrera.android.fragment;

import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.ToastHelper;
import com.zalrera.android.view.materialrefreshlayout.MaterialRefreshLayout;
import com.zalrera.android.view.materialrefreshlayout.MaterialRefreshListener;

class RewardRefreshListener extends MaterialRefreshListener {

    final RewardFragment fragment;

    RewardRefreshListener(RewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        materialRefreshLayout.finishRefresh();
    }

    @Override
    public void onfinish() {

    }

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        // pageIndex 3 means two pages have loaded. With a page size of 10, holding fewer than 20
        // rows means the server had no more to give.
        if (fragment.rewards != null && fragment.rewards.size() < (fragment.pageIndex - 1) * AppConfig.pageSize) {
            materialRefreshLayout.finishRefreshLoadMore();
            ToastHelper.showToast(fragment.getActivity(), "已经没有更多数据了");
        } else {
            fragment.loadRewards();
        }
    }
}
