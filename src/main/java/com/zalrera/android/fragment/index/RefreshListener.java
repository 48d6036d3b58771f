/*
 * Connects FirstFragment's pull-to-refresh and load-more gestures to loadIndex. Type 2 means
 * refresh and type 1 means load-more, the values IndexDataCallback switches on.
 */
package com.zalrera.android.fragment.index;

import android.util.Log;

import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.ToastHelper;
import com.zalrera.android.view.materialrefreshlayout.MaterialRefreshLayout;
import com.zalrera.android.view.materialrefreshlayout.MaterialRefreshListener;

class RefreshListener extends MaterialRefreshListener {
    final FirstFragment fragment;

    RefreshListener(FirstFragment firstfragment) {
        super();
        fragment = firstfragment;
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialrefreshlayout) {
        Log.e("onRefresh", "onRefresh");
        // When autoLoad is set, the refresh gesture is ended at once and the flag cleared, so that
        // one refresh triggers no request.
        if (fragment.autoLoad) {
            materialrefreshlayout.finishRefresh();
            fragment.autoLoad = false;
        } else {
            // A refresh restarts paging at page 1 before requesting.
            fragment.pageIndex = 1;
            fragment.loadIndex(2);
        }
    }

    @Override
    public void onfinish() {
    }

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialrefreshlayout) {
        // Stops when fewer items are held than a full set of earlier pages would give. For
        // example, with pageIndex 3 and pageSize 10 the bound is 20, so 15 items means nothing
        // more is loaded.
        if (fragment.bidInfos.size() < (fragment.pageIndex - 1) * AppConfig.pageSize) {
            materialrefreshlayout.finishRefreshLoadMore();
            ToastHelper.showToast(fragment.getActivity(), "已经没有更多数据了");
        } else {
            fragment.loadIndex(1);
        }
    }

}
