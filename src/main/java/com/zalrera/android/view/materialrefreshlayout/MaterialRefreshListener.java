package com.zalrera.android.view.materialrefreshlayout;

/**
 * MaterialRefreshLayout的回调
 */
public abstract class MaterialRefreshListener {

    // 下拉刷新
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    // 上拉加载更多
    public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
    }

    // 刷新或加载结束
    public void onfinish() {
    }
}
