/*
 * Drives paging for HistoryFragment from the refresh layout. A pull-down finishes at once without
 * loading. A pull-up either loads the next page or, when the last reply came back short, stops and
 * tells ProductDetailActivity to go full screen and show its bottom bar. The host activity must
 * therefore be a ProductDetailActivity.
 */
package com.zalrera.android.fragment.pdetail;

import com.zalrera.android.activity.ProductDetailActivity;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.ToastHelper;
import com.zalrera.android.view.materialrefreshlayout.MaterialRefreshLayout;
import com.zalrera.android.view.materialrefreshlayout.MaterialRefreshListener;

//上拉请求历史记录
class HistoryRefreshListener extends MaterialRefreshListener {
    final HistoryFragment fragment;

    HistoryRefreshListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
        fragment.refreshLayout.finishRefresh();
    }

    @Override
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
        // pageIndex has already moved past the last loaded page, so (pageIndex - 1) * pageSize is
        // what full pages would hold. With pageSize 10, pageIndex 3 and 17 records, a page came
        // back short and loading stops. With exactly 20 records, another request is sent.
        if (fragment.records.size() < (fragment.pageIndex - 1) * AppConfig.pageSize) {
            materialRefreshLayout.finishRefreshLoadMore();
            ((ProductDetailActivity) fragment.getActivity()).setFullScreen(true);
            ((ProductDetailActivity) fragment.getActivity()).showBottomBar();
            ToastHelper.showToast(fragment.getActivity(), "已经没有更多数据了");
        } else {
            ((ProductDetailActivity) fragment.getActivity()).setFullScreen(false);
            fragment.loadRecords();
        }
    }

    @Override
    public void onfinish() {

    }
}
