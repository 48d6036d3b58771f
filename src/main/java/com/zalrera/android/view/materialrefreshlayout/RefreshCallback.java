package com.zalrera.android.view.materialrefreshlayout;

/**
 * 与MaterialRefreshLayout通讯的接口
 */
public interface RefreshCallback {

    /**
     * ZalreRaRefreshView shows its idle text here.
     */
    void onReset(MaterialRefreshLayout materialRefreshLayout);

    /**
     * 拉动过程中的回调函数
     */
    void onPull(MaterialRefreshLayout materialRefreshLayout, float fraction);

    /**
     * ZalreRaRefreshView leaves this empty. Its pull feedback happens in onPull.
     */
    void onPullProgress(MaterialRefreshLayout materialRefreshLayout, float fraction);

    void onRefreshBegin(MaterialRefreshLayout materialRefreshLayout);

    public void onRefreshWait(MaterialRefreshLayout materialRefreshLayout);
}
