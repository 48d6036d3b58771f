package com.zalrera.android.fragment.pdetail;

import com.zalrera.android.activity.ProductDetailActivity;
import com.zalrera.android.utils.AppConfig;
import com.zalrera.android.utils.ToastHelper;
import com.zalrera.android.view.materialrefreshlayout.MaterialRefreshLayout;
import com.zalrera.android.view.materialrefreshlayout.n;

//上拉请求历史记录
class HistoryRefreshListener extends n {
    final HistoryFragment fragment;

    HistoryRefreshListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(MaterialRefreshLayout materialRefreshLayout) {
        fragment.refreshLayout.g();
    }

    @Override
    public void b(MaterialRefreshLayout materialRefreshLayout) {
        if (fragment.records.size() < (fragment.pageIndex - 1) * AppConfig.pageSize) {
            materialRefreshLayout.h();
            ((ProductDetailActivity) fragment.getActivity()).setFullScreen(true);
            ((ProductDetailActivity) fragment.getActivity()).showBottomBar();
            ToastHelper.showToast(fragment.getActivity(), "已经没有更多数据了");
        } else {
            ((ProductDetailActivity) fragment.getActivity()).setFullScreen(false);
            fragment.loadRecords();
        }
    }

    @Override
    public void a() {

    }
}
