/*
 * Drives paging for TenderRecordFragment. Pull-to-refresh closes its indicator; if rows are shown,
 * it empties them, resets pageIndex to 1 and reloads the first page. Load-more stops with a toast
 * once the rows fall short of full pages, and otherwise requests the next page.
 */
package com.zalrera.android.fragment;

import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.ToastHelper;
import com.zalrera.android.view.materialrefreshlayout.MaterialRefreshLayout;
import com.zalrera.android.view.materialrefreshlayout.MaterialRefreshListener;

class TenderRecordRefreshListener extends MaterialRefreshListener {

    final TenderRecordFragment fragment;

    TenderRecordRefreshListener(TenderRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        materialRefreshLayout.finishRefresh();

        // With no rows held there is nothing to reset, so the refresh simply ends.
        if (fragment.records == null || fragment.records.size() == 0) {
            return;
        }
        if (fragment.adapter != null) {
            fragment.records.clear();
        }
        fragment.adapter.notifyDataSetChanged();
        // With pageIndex back at 1, the callback's short-list check compares against (1 - 1) ×
        // pageSize = 0. An empty list passes that check, so the fresh first page is appended.
        fragment.pageIndex = 1;
        fragment.loadRecords();
    }

    @Override
    public void onfinish() {

    }

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        if (fragment.records != null && fragment.records.size() < (fragment.pageIndex - 1) * AppConfig.pageSize) {
            materialRefreshLayout.finishRefreshLoadMore();
            ToastHelper.showToast(fragment.getActivity(), "已经没有更多数据了");
        } else {
            fragment.loadRecords();
        }
    }
}
